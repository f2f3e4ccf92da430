package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of a link badge (kind 1): the loaded image becomes a graphic (a DrawableSticker,
 * as the page's sticker tools and Save take it) on the page's sticker view carrying the item's link
 * (id, icon, prefix, placeholder; no value yet), with the next sticker id, in the middle of the
 * canvas.
 */
public final class StickerDownloadListener implements RequestListener {
    public final CardEditorFragment editor;
    public final String url;
    public final StickerData item;
    public final int kind;

    public StickerDownloadListener(CardEditorFragment editor, String url, StickerData item, int kind) {
        this.editor = editor;
        this.url = url;
        this.item = item;
        this.kind = kind;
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
        if (!(resource instanceof Drawable) || editor.stickerView == null
                || !AppUtils2.isContextAlive(editor.activity) || !editor.isAdded()) {
            return false;
        }
        DrawableSticker sticker = new DrawableSticker((Drawable) resource);
        sticker.setUrl(url);
        sticker.setAlpha(100);
        if (item != null) {
            sticker.setStickerLink(new StickerLink(item.getLinkId(), "", item.getLinkIcon(), item.getLinkPrefix(),
                    item.getLinkPlaceholder(), null, null, null, null, null));
            sticker.setISStickerLinkAdded(true);
        }
        int id = ++editor.stickerCount;
        editor.stickerView.post(new AddStickerTask(editor.stickerView, sticker, id, editor.canvasWidth, editor.canvasHeight));
        editor.hasChanges = true;
        editor.updateUndoRedoButtons();
        return false;
    }
}
