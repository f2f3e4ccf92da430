package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.social_share.activity.CreatePostActivity;

/**
 * Image strip events of the post screen (phone): a long-pressed image starts dragging through the
 * screen's item touch helper, so the user can reorder the carousel.
 */
public final class CarouselItemListener implements ImageEventListener {
    public final CreatePostActivity activity;

    public CarouselItemListener(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachTouchHelper(RecyclerView.ViewHolder holder) {
        if (activity.itemTouchHelper != null && holder != null) {
            activity.itemTouchHelper.startDrag(holder);
        }
    }
}
