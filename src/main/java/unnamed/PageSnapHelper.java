package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so an item rests in the middle. Kind 0 pages: a fling moves at most one
 * item (the purchase carousel). Kind 1 snaps to the item nearest to where a fling ends (the page
 * strips of the editor and the preview). Keeps the list it is attached to.
 */
public final class PageSnapHelper extends LinearSnapHelper {
    public final int kind;
    public RecyclerView mRecyclerView;

    public PageSnapHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        this.mRecyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (kind != 0) {
            return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        }
        int itemCount = layoutManager.getItemCount();
        View snapView = findSnapView(layoutManager);
        if (itemCount == 0 || snapView == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = layoutManager.getPosition(snapView);
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        int target = velocity > 0 ? position + 1 : velocity < 0 ? position - 1 : position;
        return Math.max(0, Math.min(itemCount - 1, target));
    }
}
