/*
 * Tracks a target layout position for a RecyclerView and hands out the view for it, either from a
 * held list of view holders or from a Recycler. findViewForPosition returns the view whose layout
 * position equals snapPosition and then moves snapPosition on. With a list, updateSnapPosition
 * picks the nearest remaining position ahead in the itemStep direction. Without a list, the
 * position advances by itemStep.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class SnapTracker {
    public boolean pendingSnap;
    public int scrollState;
    public int totalCount;
    public int snapPosition;
    public int itemStep;
    public int visibleCount;
    public int startOffset;
    public int endOffset;
    public int firstVisible;
    public int lastVisible;
    public List items;
    public boolean hasSnapped;

    public final void updateSnapPosition(View view) {
        int size = items.size();
        View closest = null;
        // Starting minDist at MAX_VALUE means the first non-negative distance is always accepted.
        int minDist = Integer.MAX_VALUE;

        int i;
        for(i = 0; i < size; ++i) {
            View child = ((RecyclerView.ViewHolder)this.items.get(i)).itemView;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)child.getLayoutParams();
            // The view just handed out and any removed items are skipped.
            if(child != view && !lp.isItemRemoved()) {
                // Multiplying by itemStep makes positions ahead non-negative. With snapPosition 4
                // and step -1, position 2 gives 2, while position 6 gives -2 and is skipped.
                int dist = (lp.getViewLayoutPosition() - this.snapPosition) * this.itemStep;
                if(dist >= 0) {
                    if(dist < minDist) {
                        closest = child;

                        // A distance of 0 cannot be beaten, so the search stops early.
                        if(dist == 0) {
                            break;
                        }

                        minDist = dist;
                    }
                }
            }
        }

        if(closest == null) {
            // -1 records that no view lies ahead.
            this.snapPosition = -1;
        } else {
            this.snapPosition = ((RecyclerView.LayoutParams)closest.getLayoutParams()).getViewLayoutPosition();
        }
    }

    public final View findViewForPosition(RecyclerView.Recycler recycler) {
        if(this.items != null) {
            int size = this.items.size();
            int i = 0;

            while(true) {
                if(i >= size) {
                    return null;
                }

                View child = ((RecyclerView.ViewHolder)this.items.get(i)).itemView;
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)child.getLayoutParams();
                if(!lp.isItemRemoved() && this.snapPosition == lp.getViewLayoutPosition()) {
                    // The next target is chosen before returning, with this child left out.
                    this.updateSnapPosition(child);
                    return child;
                }

                ++i;
            }
        } else {
            // Without a list, the view comes from the recycler for snapPosition, and the position
            // then moves by itemStep.
            View child = recycler.m(this.snapPosition, Long.MAX_VALUE).itemView;
            this.snapPosition += this.itemStep;
            return child;
        }
    }
}
