/*
 * Glide listener that finishes an image swap in the card editor. On success it takes a Bitmap from
 * the resource, stores it with its url in the view and may reset the view's placement. It then
 * marks the editor changed, refreshes undo/redo and closes the progress; on failure it only closes
 * the progress. Both callbacks return false, so Glide still hands the result to its target.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ui.view.sticker.CustomImageView;

/**
 * Glide listener that puts a newly chosen image into a frame's image view. With keepPlacement (an
 * edited version of the same photo, e.g. its background removed) the view keeps its position, size
 * and angle; otherwise the new image starts unrotated, filling the frame.
 */
public final class CustomImageLoadListener implements RequestListener {
    public final CardEditorFragment editor;
    public final CustomImageView imageView;
    public final String url;
    public final boolean keepPlacement;

    public CustomImageLoadListener(CardEditorFragment editor, CustomImageView imageView, String url, boolean keepPlacement) {
        this.editor = editor;
        this.imageView = imageView;
        this.url = url;
        this.keepPlacement = keepPlacement;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // The progress is closed only while the activity lives and the fragment is attached.
        if (AppUtils2.isContextAlive(editor.activity) && editor.isAdded()) {
            editor.dismissProgress();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Other resource types, such as a drawable that is not a BitmapDrawable, give null, and
        // the listener then does nothing.
        Bitmap bitmap = resource instanceof Bitmap ? (Bitmap) resource
                : resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
        if (bitmap == null || imageView == null || !AppUtils2.isContextAlive(editor.activity) || !editor.isAdded()) {
            return false;
        }
        imageView.setUrl(url);
        imageView.setLoaded(true);
        imageView.setImage(bitmap);
        // The reset uses the parent's current size, e.g. a 600x400 frame makes the view 600x400 at
        // (0,0).
        if (!keepPlacement && imageView.getParent() instanceof View) {
            View frame = (View) imageView.getParent();
            imageView.setX(0f);
            imageView.setY(0f);
            imageView.setRotation(0f);
            // Without layout params the view still moves to the origin and turns upright, but
            // keeps its size.
            if (imageView.getLayoutParams() != null) {
                imageView.getLayoutParams().width = frame.getWidth();
                imageView.getLayoutParams().height = frame.getHeight();
                imageView.requestLayout();
            }
        }
        imageView.invalidate();
        editor.hasChanges = true;
        editor.updateUndoRedoButtons();
        editor.dismissProgress();
        return false;
    }
}
