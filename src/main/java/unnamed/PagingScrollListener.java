/*
 * On each scroll, writes the adapter's total item count and last visible position into it, and
 * asks its listener to load more when near the end. It also restyles the item at clearedPosition
 * as unselected once that item is visible. flagTrue is set here after a request and never cleared,
 * so only one load-more request is made until it is reset.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final ShapeListAdapter pager;
    public final Context context;

    public PagingScrollListener(ShapeListAdapter shapeListAdapter, LinearLayoutManager linearLayoutManager, Context context) {
        this.pager = shapeListAdapter;
        this.layoutManager = linearLayoutManager;
        this.context = context;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int dy) {
        int childCount = this.layoutManager.getChildCount();
        int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        if (childCount + findFirstVisibleItemPosition >= 20) {
            MultiActionListener clickListener = this.pager.clickListener;
        } else {
            MultiActionListener clickListener = this.pager.clickListener;
        }
        this.pager.pendingPosition = this.layoutManager.getItemCount();
        this.pager.pageIndex = this.layoutManager.findLastVisibleItemPosition();
        // With 40 items and item 35 last visible, 40 <= 40 triggers a request; with item 34 last
        // visible, 40 <= 39 does not.
        if (!this.pager.flagTrue.booleanValue() && this.pager.pendingPosition <= this.pager.pageIndex + 5) {
            if (this.pager.adapterListener != null) {
                this.pager.adapterListener.onLoadMore(this.pager.loadingType, this.pager.flagFalse);
            }
            this.pager.flagTrue = true;
        }
        int positionOfClearedBackground = this.pager.clearedPosition;
        // The item is restyled only when it lies between the first and last visible positions;
        // clearedPosition goes back to -1 only after a ShapeViewHolder is found, so an item that
        // is not bound yet is retried on later scrolls.
        if (positionOfClearedBackground >= 0 && positionOfClearedBackground >= findFirstVisibleItemPosition && positionOfClearedBackground <= this.pager.pageIndex) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(positionOfClearedBackground);
            if (viewHolder instanceof ShapeViewHolder) {
                ShapeViewHolder shapeViewHolder = (ShapeViewHolder) viewHolder;
                shapeViewHolder.shapeImage.setColorFilter(ResourceCompat.getColor(this.context, ColorResources.ob_cs_shape_dis_selected_color), PorterDuff.Mode.SRC_ATOP);
                shapeViewHolder.mainLayout.setBackgroundResource(DrawableResources.ob_cs_unselect_border);
                this.pager.clearedPosition = -1;
            }
        }
    }
}
