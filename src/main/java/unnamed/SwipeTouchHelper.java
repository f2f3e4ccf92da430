package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder (and swipe) support for a list: AndroidX's ItemTouchHelper driven by the
 * screen's {@link TouchHelperCallback}.
 */
public class SwipeTouchHelper extends ItemTouchHelper {

    public SwipeTouchHelper(TouchHelperCallback callback) {
        super(callback);
    }

    /** Same as {@link #attachToRecyclerView(RecyclerView)}. */
    public void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
