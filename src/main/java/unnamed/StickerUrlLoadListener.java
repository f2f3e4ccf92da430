package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ui.view.sticker.StickerView;

/**
 * Glide listener of a sticker loaded from a url for a card editor page: the loaded drawable becomes
 * a new sticker (an ImageSticker when isImageSticker on the image layer, else a DrawableSticker, the
 * graphic the page's sticker tools handle) with the next sticker id, added in the middle of the
 * page's canvas of the view it was requested for.
 */
public final class StickerUrlLoadListener implements RequestListener {
    public final CardEditorFragment editor;
    public final String url;
    public final boolean isImageSticker;
    public final StickerView stickerView;

    public StickerUrlLoadListener(CardEditorFragment editor, String url, boolean isImageSticker, StickerView stickerView) {
        this.editor = editor;
        this.url = url;
        this.isImageSticker = isImageSticker;
        this.stickerView = stickerView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        if (AppUtils2.isContextAlive(editor.activity) && editor.isAdded()) {
            editor.dismissProgress();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (!(resource instanceof Drawable) || stickerView == null
                || !AppUtils2.isContextAlive(editor.activity) || !editor.isAdded()) {
            return false;
        }
        Drawable drawable = (Drawable) resource;
        Sticker sticker = isImageSticker && stickerView != editor.stickerView ? new ImageSticker(drawable) : new DrawableSticker(drawable);
        sticker.setUrl(url);
        sticker.setAlpha(100);
        int id = ++editor.stickerCount;
        stickerView.post(new AddStickerTask(stickerView, sticker, id, editor.canvasWidth, editor.canvasHeight));
        editor.hasChanges = true;
        editor.updateUndoRedoButtons();
        return false;
    }
}
