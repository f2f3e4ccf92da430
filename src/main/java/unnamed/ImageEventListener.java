package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Events of an image list whose items can be dragged into a new order.
 */
public interface ImageEventListener {
    /** Starts dragging the given item with the list's touch helper. */
    void attachTouchHelper(RecyclerView.ViewHolder holder);
}
