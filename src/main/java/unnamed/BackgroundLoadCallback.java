package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Load target of a card editor page's background image: the loaded bitmap is kept as the page's
 * fillBitmap and shown in its background view, while the page is still attached.
 */
public final class BackgroundLoadCallback extends SimpleTarget {
    public final CardEditorFragment editor;
    public final String path;

    public BackgroundLoadCallback(CardEditorFragment editor, String path) {
        this.editor = editor;
        this.path = path;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        if (!(resource instanceof Bitmap) || !AppUtils2.isContextAlive(editor.activity) || !editor.isAdded()) {
            return;
        }
        Bitmap bitmap = (Bitmap) resource;
        editor.fillBitmap = bitmap;
        if (editor.backgroundView != null) {
            editor.backgroundView.setImageBitmap(bitmap);
        }
    }
}
