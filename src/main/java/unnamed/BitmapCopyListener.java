/*
 * Glide request listener that hands a loaded bitmap to the card editor. On success it stores a
 * copy of the bitmap and rebuilds for the stored position. Type 0 sets loadedBitmap and calls
 * applyBackground; any other type sets patternBitmap and calls buildBackgroundPattern. Both
 * callbacks return false, so Glide still delivers the result or the failure to its target.
 */
package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class BitmapCopyListener implements RequestListener {
    public final int callbackType;
    public final CardEditorFragment imageTarget;
    public final int position;

    public BitmapCopyListener(CardEditorFragment editor, String key, int pos, int type) {
        this.callbackType = type;
        this.imageTarget = editor;
        this.position = pos;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (this.callbackType) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onResourceReady(Object resourceObj, Object model, Target targetObj, DataSource dataSrc, boolean isFirstResource) {
        switch (this.callbackType) {
            case 0:
                // Passing true makes the copy mutable and separate from the bitmap Glide
                // delivered, so the editor can draw on it.
                Bitmap bitmapCopy = ((Bitmap) resourceObj).copy(((Bitmap) resourceObj).getConfig(), true);
                imageTarget.loadedBitmap = bitmapCopy;
                imageTarget.applyBackground(position);
                return false;
            default:
                Bitmap bitmapCopy2 = ((Bitmap) resourceObj).copy(((Bitmap) resourceObj).getConfig(), true);
                imageTarget.patternBitmap = bitmapCopy2;
                imageTarget.buildBackgroundPattern(position);
                return false;
        }
    }
}
