/*
 * Glide listener for ShareImgActivity that marks loading finished and hides the progress bar. Kind
 * 0 expects a Drawable and any other kind a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ui.activity.ShareImgActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ShareImageListener implements RequestListener {
    public final int kind;
    public final ShareImgActivity activity;

    public ShareImageListener(ShareImgActivity shareImgActivity, int i) {
        this.kind = i;
        this.activity = shareImgActivity;
    }

    @Override // RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        // Both branches do the same thing, so a failure of either kind only marks loading finished
        // and leaves the progress bar as it is.
        switch (this.kind) {
            case 0:
                this.activity.isLoadFinished = true;
                break;
            default:
                this.activity.isLoadFinished = true;
                break;
        }
        return false;
    }

    @Override // RequestListener
    public final boolean onResourceReady(Object obj, Object obj2, Target imageTarget, DataSource dataSource, boolean z) {
        switch (this.kind) {
            case 0:
                Drawable resource = (Drawable) obj;
                String str = ShareImgActivity.TAG;
                this.activity.hideProgressBar();
                this.activity.isLoadFinished = true;
                break;
            default:
                Bitmap resource2 = (Bitmap) obj;
                String str2 = ShareImgActivity.TAG;
                this.activity.hideProgressBar();
                this.activity.isLoadFinished = true;
                this.activity.shareImageView.setImageBitmap(resource2);
                break;
        }
        return false;
    }
}
