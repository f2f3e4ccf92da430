/*
 * Glide request listener for the background-remover screen whose behavior is picked by the type
 * given at construction. Types 0 and 1 fail the same way: they dismiss the progress dialog, report
 * a no-image message to the result listener and finish the activity. On success, type 0 starts a
 * BgRemovalTask on the loaded bitmap, type 1 shows the loaded drawable as the input image, and any
 * other type shows the bitmap as the output. Each branch reads and writes the activity's public
 * fields directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class BgRemoverLoadListener implements RequestListener {

    public final int type;
    public final ObBgRemoverMainActivityTab activity;

    public BgRemoverLoadListener(ObBgRemoverMainActivityTab obBgRemoverMainActivityTab, int i) {
        this.type = i;
        this.activity = obBgRemoverMainActivityTab;
    }

    /**
     * Every branch returns false, so Glide still passes the failure on to the target after this
     * listener has reacted.
     */
    @Override
    public boolean onLoadFailed(GlideException loadException, Object model,
            Target target, boolean isFirstResource) {
        switch (this.type) {
            case 0: {
                ObBgRemoverMainActivityTab activityTab = this.activity;
                activityTab.dismissProgressDialog();
                NavigationCallbacks resultListener = activityTab.resultListener;
                if (resultListener != null) {
                    resultListener.onNameEvent(activityTab.getResources().getString(StringResources.obBgRemoverErrorNoImage));
                }
                activityTab.finish();
                return false;
            }
            case 1: {
                ObBgRemoverMainActivityTab activityTab = this.activity;
                activityTab.dismissProgressDialog();
                NavigationCallbacks resultListener = activityTab.resultListener;
                if (resultListener != null) {
                    resultListener.onNameEvent(activityTab.getResources().getString(StringResources.obBgRemoverErrorNoImage));
                }
                activityTab.finish();
                return false;
            }
            default: {
                ObBgRemoverMainActivityTab activityTab = this.activity;
                activityTab.dismissProgressDialog();
                // The retry layout appears only while processingState is 2 and isPaused is false;
                // this listener sets isPaused true when an output bitmap arrives, so a failure
                // after a shown result keeps the layout hidden.
                if (activityTab.processingState == 2 && !activityTab.isPaused) {
                    View view = activityTab.outputRetryLayout;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                // Both flags are reset whether or not the retry layout was shown.
                activityTab.isPaused = false;
                activityTab.firstTimeOpened = true;
                return false;
            }
        }
    }

    /**
     * Every branch returns true, so Glide treats the resource as handled and does not also set it
     * on the target; the display work is done here by hand.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model,
            Target target, DataSource dataSource,
            boolean isFirstResource) {
        ObBgRemoverMainActivityTab activityTab = this.activity;
        switch (this.type) {
            case 0:
                try {
                    // resource is cast to Bitmap, so a type 0 load must deliver a Bitmap. Any exception
                    // while starting the task is reported as "no image" and closes the activity.
                    new BgRemovalTask(activityTab, 0).execute((Bitmap) resource);
                } catch (Exception e) {
                    e.printStackTrace();
                    activityTab.dismissProgressDialog();
                    NavigationCallbacks resultListener = activityTab.resultListener;
                    if (resultListener != null) {
                        resultListener.onNameEvent(activityTab.getResources().getString(StringResources.obBgRemoverErrorNoImage));
                    }
                    activityTab.finish();
                }
                return true;
            case 1:
                // Type 1 needs a Drawable and the default branch a Bitmap; any other resource type
                // throws ClassCastException, which neither branch catches.
                Drawable drawable = (Drawable) resource;
                activityTab.dismissProgressDialog();
                AppCompatImageView imageView = activityTab.inputImageView;
                if (imageView != null) {
                    imageView.setImageDrawable(drawable);
                    activityTab.inputImageView.setVisibility(View.VISIBLE);
                    // The ratio is skipped when either intrinsic size is 0, which would give an
                    // infinite or NaN ratio; an 800 by 600 drawable gives the card 800 / 600 =
                    // 1.333 along with both sizes.
                    if (!(activityTab.cardView == null || drawable.getIntrinsicHeight() == 0 || drawable.getIntrinsicWidth() == 0)) {
                        activityTab.cardView.setAspectRatio(((float) drawable.getIntrinsicWidth()) / ((float) drawable.getIntrinsicHeight()), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                } else {
                    // A missing input view is handled as a failed library start: the open-library
                    // error is reported and the activity closes.
                    int i = ObBgRemoverMainActivityTab.DEFAULT_ZERO;
                    Logger4.log("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "library doesn't init properly. error with imageview - > ");
                    NavigationCallbacks openErrorListener = activityTab.resultListener;
                    if (openErrorListener != null) {
                        openErrorListener.onNameEvent(activityTab.getResources().getString(StringResources.obBgRemoverErrorOpenLibrary));
                    }
                    activityTab.finish();
                }
                return true;
            default:
                Bitmap bitmap = (Bitmap) resource;
                activityTab.dismissProgressDialog();
                // Storing the bitmap and setting isPaused records that an output exists, which the
                // default failure branch checks before showing the retry layout.
                activityTab.resultBitmap = bitmap;
                activityTab.isPaused = true;
                activityTab.firstTimeOpened = true;
                ImageView imageView2 = activityTab.outputImageView;
                if (imageView2 != null) {
                    // With no output view the bitmap and flags are still stored; only the display
                    // is skipped.
                    imageView2.setImageBitmap(bitmap);
                    activityTab.outputImageView.setVisibility(View.VISIBLE);
                }
                return true;
        }
    }
}
