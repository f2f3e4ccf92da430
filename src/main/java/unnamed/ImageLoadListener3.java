/*
 * Glide request listener for an ObBgRemoverMainActivity, where kind picks one of three behaviours.
 * Kinds 0 and 1 treat a failure as fatal: they report an error string through activity.callbacks
 * when one is set, then finish the activity. Kind 0 hands a loaded bitmap to SaveImageTask and
 * kind 1 shows a drawable in mainImageView. Any other kind records the bitmap as originalBitmap
 * and shows it in the preview, keeping the loaded and finished flags in step with each outcome.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener3 implements RequestListener {
    /**
     * Selects 0, 1 or the default branch. It also fixes the resource type the request must
     * deliver: Drawable for kind 1, Bitmap for the others.
     */
    public final int kind;
    public final ObBgRemoverMainActivity activity;

    public ImageLoadListener3(ObBgRemoverMainActivity obBgRemoverMainActivity, int i) {
        this.kind = i;
        this.activity = obBgRemoverMainActivity;
    }

    @Override // RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                ObBgRemoverMainActivity activity = this.activity;
                activity.hideProgressBar();
                NavigationCallbacks dependentCallback = activity.callbacks;
                if (dependentCallback != null) {
                    dependentCallback.onNameEvent(activity.getResources().getString(BgRemoverStringRes.obBgRemoverErrorNoImage));
                }
                activity.finish();
                break;
            case 1:
                ObBgRemoverMainActivity activity2 = this.activity;
                activity2.hideProgressBar();
                NavigationCallbacks dependentCallback2 = activity2.callbacks;
                if (dependentCallback2 != null) {
                    dependentCallback2.onNameEvent(activity2.getResources().getString(BgRemoverStringRes.obBgRemoverErrorNoImage));
                }
                activity2.finish();
                break;
            default:
                ObBgRemoverMainActivity activity3 = this.activity;
                activity3.hideProgressBar();
                // The error view appears only in loadMode 2 and only when no image loaded before.
                // Because isImageLoaded is cleared right after, a failure following an earlier
                // success shows no error view, but a second failure in a row does.
                if (activity3.loadMode == 2 && !activity3.isImageLoaded && activity3.errorView != null) {
                    activity3.errorView.setVisibility(0);
                }
                activity3.isImageLoaded = false;
                activity3.isLoadFinished = true;
                break;
        }
        return false;
    }

    @Override // RequestListener
    public final boolean onResourceReady(Object obj, Object obj2, Target imageTarget, DataSource dataSource, boolean z) {
        switch (this.kind) {
            case 0:
                // The cast is inside the try, so a non-Bitmap resource or a failure to start the
                // task takes the same report-and-finish path as a load failure.
                try {
                    new SaveImageTask(this.activity, 0).execute((Bitmap) obj);
                } catch (Exception e) {
                    e.printStackTrace();
                    ObBgRemoverMainActivity activity = this.activity;
                    activity.hideProgressBar();
                    NavigationCallbacks dependentCallback = activity.callbacks;
                    if (dependentCallback != null) {
                        dependentCallback.onNameEvent(activity.getResources().getString(BgRemoverStringRes.obBgRemoverErrorNoImage));
                    }
                    activity.finish();
                }
                return true;
            case 1:
                Drawable drawable = (Drawable) obj;
                ObBgRemoverMainActivity activity2 = this.activity;
                activity2.hideProgressBar();
                if (activity2.mainImageView != null) {
                    activity2.mainImageView.setImageDrawable(drawable);
                    activity2.mainImageView.setVisibility(0);
                    // Both intrinsic sizes must be non-zero to avoid dividing by zero; a 1200×800
                    // drawable gives an aspect ratio of 1.5, passed along with width 1200 and
                    // height 800.
                    if (activity2.aspectRatioView != null && drawable.getIntrinsicHeight() != 0 && drawable.getIntrinsicWidth() != 0) {
                        activity2.aspectRatioView.setAspectRatio((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                } else {
                    // Without mainImageView the result cannot be shown, so the screen logs,
                    // reports the open-library error and closes.
                    Logger4.log("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "library doesn't init properly. error with imageview - > ");
                    NavigationCallbacks dependentCallback2 = activity2.callbacks;
                    if (dependentCallback2 != null) {
                        dependentCallback2.onNameEvent(activity2.getResources().getString(BgRemoverStringRes.obBgRemoverErrorOpenLibrary));
                    }
                    activity2.finish();
                }
                return true;
            default:
                Bitmap resource = (Bitmap) obj;
                ObBgRemoverMainActivity activity3 = this.activity;
                activity3.hideProgressBar();
                // The bitmap and both flags are recorded even when previewImageView is missing;
                // only the display step depends on that view.
                activity3.originalBitmap = resource;
                activity3.isImageLoaded = true;
                activity3.isLoadFinished = true;
                ImageView imageView = activity3.previewImageView;
                if (imageView != null) {
                    imageView.setImageBitmap(resource);
                    activity3.previewImageView.setVisibility(0);
                }
                return true;
        }
    }
}
