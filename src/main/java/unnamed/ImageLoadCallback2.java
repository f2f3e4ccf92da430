/*
 * Glide target that shows a loaded Drawable in the preview image of a failed-post dialog once
 * loading finishes. Every type value, 0 to 5 and the default, runs identical code, so type never
 * changes the outcome.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageLoadCallback2 extends SimpleTarget {

    /**
     * Only selects a switch branch below; since all branches do the same thing, any int gives the
     * same result.
     */
    public final int type;
    /**
     * Its previewImage field is read when the resource arrives, not at construction, so the view
     * may be set or cleared in between.
     */
    public final FailedPostDialogBase dialog;

    public ImageLoadCallback2(FailedPostDialogBase failedPostDialogBase, int i) {
        this.type = i;
        this.dialog = failedPostDialogBase;
    }

    /**
     * The resource must be a Drawable or the cast throws ClassCastException, and the transition is
     * not applied. A null previewImage drops the image without error.
     */
    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        switch (this.type) {
            case 0:
                Drawable drawable = (Drawable) obj;
                ImageView imageView = this.dialog.previewImage;
                if (imageView != null) {
                    imageView.setImageDrawable(drawable);
                    break;
                }
                break;
            case 1:
                Drawable drawable2 = (Drawable) obj;
                ImageView imageView2 = this.dialog.previewImage;
                if (imageView2 != null) {
                    imageView2.setImageDrawable(drawable2);
                    break;
                }
                break;
            case 2:
                Drawable drawable3 = (Drawable) obj;
                ImageView imageView3 = this.dialog.previewImage;
                if (imageView3 != null) {
                    imageView3.setImageDrawable(drawable3);
                    break;
                }
                break;
            case 3:
                Drawable drawable4 = (Drawable) obj;
                ImageView imageView4 = this.dialog.previewImage;
                if (imageView4 != null) {
                    imageView4.setImageDrawable(drawable4);
                    break;
                }
                break;
            case 4:
                Drawable drawable5 = (Drawable) obj;
                ImageView imageView5 = this.dialog.previewImage;
                if (imageView5 != null) {
                    imageView5.setImageDrawable(drawable5);
                    break;
                }
                break;
            case 5:
                Drawable drawable6 = (Drawable) obj;
                ImageView imageView6 = this.dialog.previewImage;
                if (imageView6 != null) {
                    imageView6.setImageDrawable(drawable6);
                    break;
                }
                break;
            default:
                Drawable drawable7 = (Drawable) obj;
                ImageView imageView7 = this.dialog.previewImage;
                if (imageView7 != null) {
                    imageView7.setImageDrawable(drawable7);
                    break;
                }
                break;
        }
    }
}
