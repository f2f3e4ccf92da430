package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Page strip of the template preview screen: one thumbnail per page of the template, the page at
 * AppConstants.selectedPosition (the pager's page, PageChangeRouter) framed as selected. A tap
 * makes that page the selected one and tells listener (onItemClick(position, "")). The pro badge shows on pages of a paid template
 * (freeTemplateId other than 1) while the ad-free purchase is not recorded.
 */
public final class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int freeTemplateId;
    public final Activity activity;
    public final ImageLoader3 imageLoader;
    public final RecyclerView recyclerView;
    public final ArrayList<SavedProject> items;
    public ItemCallback listener;

    public SelectableAdapter(int freeTemplateId, Activity activity, ImageLoader3 imageLoader, RecyclerView recyclerView, ArrayList<SavedProject> items) {
        this.freeTemplateId = freeTemplateId;
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.recyclerView = recyclerView;
        this.items = items != null ? items : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectableViewHolder(ListUtils.inflate(parent, R.layout.card_page_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableViewHolder pageHolder = (SelectableViewHolder) holder;
        SavedProject page = items.get(position);
        String image = page != null ? page.getSampleImg() : null;
        if (pageHolder.pageImage != null && image != null && !image.isEmpty() && imageLoader != null) {
            imageLoader.loadFit(pageHolder.pageImage, image, null, false, LoadPriority.IMMEDIATE);
        }
        if (pageHolder.selectionBorder != null) {
            pageHolder.selectionBorder.setVisibility(position == AppConstants.selectedPosition ? View.VISIBLE : View.INVISIBLE);
        }
        if (pageHolder.proLabel != null) {
            boolean pro = freeTemplateId != 1 && !AppStateStore.getInstance().isPurchasedAdFree();
            pageHolder.proLabel.setVisibility(pro ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(new ClickDispatcher2(4, this, holder));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (imageLoader != null && ((SelectableViewHolder) holder).pageImage != null) {
            imageLoader.clearImage(((SelectableViewHolder) holder).pageImage);
        }
    }
}
