package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Grid of template categories on the "create" home page. The first row (a Category with catalog
 * id -7) is a full-width header holding the horizontal list of custom sizes; every other row is a
 * category tile. A tap on a tile or a size goes to the selection listener.
 */
public class CatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View type (and catalog id) of the custom-size header row. */
    public static final int TYPE_HEADER = -7;
    public static final int TYPE_CATEGORY = 0;

    public Activity activity;
    public RecyclerView recyclerView;
    public ImageLoader3 imageLoader;
    public ArrayList catalogItems;
    public ArrayList customRatioItems;
    public boolean isTablet;
    public boolean isLoading = false;
    /** Next page of templates to ask for; moved on when the server reports more pages. */
    public PagingState pagingState = new PagingState();
    /** Retries a failed page. */
    public CallbackDispatcher itemClickListener;
    public ItemCallback loadMoreListener;
    /** Receives taps on categories and custom sizes. */
    public CallbackAdapter selectionListener;
    public PopularTagAdapter popularTagAdapter;
    public CustomSizeAdapter customSizeAdapter;
    /** The header's nested list: its adapter and the rows it shows. */
    public RecyclerView.Adapter childAdapter;
    public ArrayList childItems;
    public ArrayList displayedItems;
    /** True while a list has no data yet (shimmer), or failed to load. */
    public boolean categoriesLoading;
    public boolean categoriesFailed;
    public boolean ratiosLoading;
    public boolean ratiosFailed;

    public CatalogAdapter(Activity activity, RecyclerView recyclerView, ImageLoader3 imageLoader,
                          ArrayList catalogItems, boolean isTablet, ArrayList customRatioItems) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.imageLoader = imageLoader;
        this.catalogItems = catalogItems;
        this.isTablet = isTablet;
        this.customRatioItems = customRatioItems;
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager, 1));
        }
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** The popular tags the Create tab loads (its customRatioList), as updateCustomRatios. */
    public final void setItems(ArrayList items, boolean loading, boolean failed) {
        updateCustomRatios(items, loading, failed);
    }

    /** Records the category load state; the rows themselves live in catalogItems. */
    public final void updateCategories(ArrayList added, boolean loading, boolean failed) {
        this.categoriesLoading = loading;
        this.categoriesFailed = failed;
        this.isLoading = false;
    }

    /**
     * The popular tags' list (the Create tab's customRatioList, TagModel rows; null keeps it) and
     * load state. The custom sizes stay as given to the constructor.
     */
    public final void updateCustomRatios(ArrayList ratios, boolean loading, boolean failed) {
        this.ratiosLoading = loading;
        this.ratiosFailed = failed;
        if (ratios != null && popularTagAdapter != null) {
            popularTagAdapter.tags = ratios;
            popularTagAdapter.notifyDataSetChanged();
        }
    }

    /** The custom sizes as the Create tab holds them: the create tile (null, slot 0), then the sizes. */
    private ArrayList displayItems() {
        return customRatioItems != null ? customRatioItems : new ArrayList();
    }

    @Override
    public int getItemCount() {
        return catalogItems == null ? 0 : catalogItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = catalogItems.get(position);
        if (item instanceof Category && ((Category) item).getCatalogId() != null
                && ((Category) item).getCatalogId() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_CATEGORY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            RecyclerView sizes = new RecyclerView(parent.getContext());
            sizes.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            sizes.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            return new RecyclerView.ViewHolder(sizes) {
            };
        }
        View view = inflater.inflate(R.layout.card_category, parent, false);
        return new CategoryViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            Category category = (Category) catalogItems.get(position);
            if (categoryHolder.categoryName != null) {
                categoryHolder.categoryName.setText(category.getName());
            }
            if (categoryHolder.shimmerContainer != null) {
                categoryHolder.shimmerContainer.setVisibility(categoriesLoading ? View.VISIBLE : View.GONE);
            }
            holder.itemView.setOnClickListener(new ActionClickListener(this, 10, holder, category));
        } else if (holder.itemView instanceof RecyclerView) {
            RecyclerView sizes = (RecyclerView) holder.itemView;
            if (customSizeAdapter == null) {
                customSizeAdapter = new CustomSizeAdapter();
                customSizeAdapter.imageLoader = imageLoader;
                customSizeAdapter.items = displayItems();
                customSizeAdapter.placeholderIds = new ArrayList();
                for (int i = 0; i < customSizeAdapter.items.size(); i++) {
                    // Each preset's picture is the drawable its image names (custom_ratio.json).
                    CustomRatioItem preset = (CustomRatioItem) customSizeAdapter.items.get(i);
                    int pictureId = preset == null ? 0 : sizes.getResources().getIdentifier(preset.getImage(), "drawable", sizes.getContext().getPackageName());
                    customSizeAdapter.placeholderIds.add(pictureId != 0 ? pictureId : R.drawable.ob_glide_app_img_loader_trans);
                }
                customSizeAdapter.listener = selectionListener;
                customSizeAdapter.recyclerView = sizes;
                customSizeAdapter.showCustomTile = true;
                childAdapter = customSizeAdapter;
                childItems = displayedItems = customSizeAdapter.items;
            }
            if (sizes.getAdapter() != customSizeAdapter) {
                sizes.setAdapter(customSizeAdapter);
            }
        }
    }
}
