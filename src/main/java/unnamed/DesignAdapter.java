package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * The My Designs grid ({@link MyDesignFragment}). A null first entry is the "create new" header
 * (full width); any other null entry is the loading row shown while the next page loads; every
 * other entry is a saved design. isLoading is set while a page is being read and endReached once
 * a short page came back; LoadMoreScrollListener (type 2) asks the fragment for the next page.
 */
public final class DesignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DESIGN = 1;
    private static final int TYPE_LOADING = 2;

    public final ImageLoader3 imageLoader;
    public final Activity activity;
    public final ArrayList<MultiPageJsonList> items;
    public final boolean isTablet;
    public MyDesignFragment designFragment;
    public View.OnClickListener clickListener;
    public boolean isLoading = false;
    public boolean endReached = false;

    public DesignAdapter(ImageLoader3 imageLoader, Activity activity, RecyclerView recyclerView, ArrayList<MultiPageJsonList> items, boolean isTablet) {
        this.imageLoader = imageLoader;
        this.activity = activity;
        this.items = items;
        this.isTablet = isTablet;
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, recyclerView.getLayoutManager(), 2));
        }
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        if (items.get(position) != null) return TYPE_DESIGN;
        return position == 0 ? TYPE_HEADER : TYPE_LOADING;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DESIGN) {
            return new DesignViewHolder(inflater.inflate(R.layout.card_my_design, parent, false));
        }
        View view = inflater.inflate(viewType == TYPE_HEADER ? R.layout.card_my_design_header : R.layout.view_loading_item, parent, false);
        // Header and loading rows span every column.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof DesignViewHolder)) {
            if (getItemViewType(position) == TYPE_HEADER) {
                // The start button goes to the fragment's click handler; the rest of the header
                // opens the create tab.
                View start = holder.itemView.findViewById(R.id.btnStartCreating);
                if (start != null) start.setOnClickListener(clickListener);
                holder.itemView.setOnClickListener(v -> {
                    if (designFragment != null) designFragment.onIndexSelected(holder.getBindingAdapterPosition());
                });
            }
            return;
        }
        DesignViewHolder designHolder = (DesignViewHolder) holder;
        MultiPageJsonList design = items.get(position);
        SavedProject firstPage = design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty() ? design.getJsonListObjArrayList().get(0) : null;
        if (firstPage != null && designHolder.cardView != null && firstPage.getWidth() > 0 && firstPage.getHeight() > 0) {
            designHolder.cardView.setAspectRatio(firstPage.getWidth() / firstPage.getHeight(), firstPage.getWidth(), firstPage.getHeight());
        }
        String preview = firstPage != null ? firstPage.getSampleImg() : null;
        if (designHolder.imageView != null && imageLoader != null && preview != null && !preview.isEmpty()) {
            imageLoader.loadImage(designHolder.imageView, FileUtils.toValidUri(preview), null, false, LoadPriority.IMMEDIATE);
        }
        // A tap opens the design; a long press opens its options sheet.
        designHolder.itemView.setOnClickListener(v -> {
            int at = designHolder.getBindingAdapterPosition();
            if (designFragment != null && at != RecyclerView.NO_POSITION) {
                designFragment.onItemChanged(at, design, false, designHolder.cardView);
            }
        });
        designHolder.itemView.setOnLongClickListener(new LongClickHandler(this, designHolder, preview, design));
    }
}
