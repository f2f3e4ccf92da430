package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.ui.social_share.activity.CreatePostActivity;

/**
 * Back press handling of the post screen: asks whether to discard the post being written.
 */
public final class CreatePostBackHandler extends OnBackPressedCallback {
    public final CreatePostActivity activity;

    public CreatePostBackHandler(CreatePostActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (AppUtils2.isActivityAlive(activity)) {
            activity.showDiscardDialog();
        }
    }
}
