package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.ui.social_share.activity.CreatePostActivity;

/**
 * An entry of the post-type menu of the create-post screen: 0 makes the post a feed post, 1 a
 * story. The menu closes and the screen shows the new type.
 */
public final class PostTypeClickListener implements View.OnClickListener {
    public final CreatePostActivity activity;
    public final PopupWindow popup;
    public final int postType;

    public PostTypeClickListener(CreatePostActivity activity, PopupWindow popup, int postType) {
        this.activity = activity;
        this.popup = popup;
        this.postType = postType;
    }

    @Override
    public void onClick(View view) {
        if (popup != null && popup.isShowing()) popup.dismiss();
        if (!AppUtils2.isActivityAlive(activity)) return;
        activity.isCarouselEnabled = postType == 1;
        activity.refreshPostTypeUi();
    }
}
