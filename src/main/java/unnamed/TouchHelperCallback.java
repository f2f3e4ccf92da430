package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Simpler face of AndroidX's ItemTouchHelper.Callback for the app's reorderable lists: subclasses
 * say which drag directions are allowed, handle a move and a swipe, and may react when the user
 * lets go of a row ({@link #onItemReleased}).
 */
public abstract class TouchHelperCallback extends ItemTouchHelper.Callback {

    public TouchHelperCallback(int unused, byte unusedFlag) {
    }

    /** Movement flags from {@link #makeFlag(int)}. */
    public abstract int getMovementFlags();

    /** A row was dragged over another; true when the move was accepted. */
    public abstract boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    /** A row was swiped away. */
    public abstract void onSwiped(RecyclerView.ViewHolder viewHolder);

    /** The user let go of a dragged row; resets the row's drag appearance. */
    public void onItemReleased(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    /** Drag in the given directions (ItemTouchHelper.UP/DOWN/LEFT/RIGHT bits), no swipe. */
    public static int makeFlag(int dragDirections) {
        return makeMovementFlags(dragDirections, 0);
    }

    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return getMovementFlags();
    }

    @Override
    public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                @NonNull RecyclerView.ViewHolder target) {
        return onMove(viewHolder, target);
    }

    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        onSwiped(viewHolder);
    }

    @Override
    public final void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        onItemReleased(recyclerView, viewHolder);
    }
}
