package unnamed;

import android.view.View;
import com.bg.socialcardmaker.R;
import com.ui.activity.ShareImgActivityTab;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// Mode 0 hides the placeholder view once the image is ready; other modes close the progress dialog.
// Made for the share screen (shareScreen set), every mode hides its shimmer when the load ends, and
// a failed load shows the app placeholder in the template view.
public final class ImageLoadListener implements RequestListener {
    public final int mode;
    public final EraserFragment fragment;
    public final ShareImgActivityTab shareScreen;

    public ImageLoadListener(EraserFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.shareScreen = null;
    }

    /** Mode 0: loaded straight into the template view; mode 1: loaded through a target. */
    public ImageLoadListener(ShareImgActivityTab shareScreen, int mode) {
        this.mode = mode;
        this.fragment = null;
        this.shareScreen = shareScreen;
    }

    @Override
    public final boolean onLoadFailed(GlideException loadException, Object model, Target target, boolean isFirstResource) {
        if (shareScreen != null) {
            shareScreen.showLoadingState();
            if (shareScreen.templateImageView != null && AppUtils2.isActivityAlive(shareScreen)) {
                shareScreen.runOnUiThread(() -> shareScreen.templateImageView.setImageResource(R.drawable.app_img_loader));
            }
            return false;
        }
        // Mode 0 ignores failures. Other modes reset the load state and close the progress dialog.
        switch (mode) {
            case 0:
                break;
            default:
                {
                    EraserFragment fragment = this.fragment;
                    fragment.loadImage(false);
                    fragment.dismissDialog();
                    break;
                }
        }
        // Both callbacks return false in every mode.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (shareScreen != null) {
            shareScreen.showLoadingState();
            // Mode 1 loads through a target that keeps nothing: the image goes into the template view here.
            if (mode == 1 && shareScreen.templateImageView != null && resource instanceof android.graphics.drawable.Drawable) {
                shareScreen.runOnUiThread(() -> shareScreen.templateImageView.setImageDrawable((android.graphics.drawable.Drawable) resource));
            }
            return false;
        }
        EraserFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                {
                    View shimmerView = fragment.shimmerView;
                    // 8 is View.GONE, so the placeholder also stops taking layout space.
                    if (shimmerView != null)
                        shimmerView.setVisibility(View.GONE);
                    return false;
                }
            default:
                {
                    fragment.dismissDialog();
                    return false;
                }
        }
    }

}
