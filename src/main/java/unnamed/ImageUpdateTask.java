/*
 * Runnable that applies an image-view change to the editor reached through EditorHolder2. Mode 0
 * only passes the view to runWithCallbacks. Any other mode clears the redo stack, clones the
 * current template, builds a frame sticker from the view for the first matching id, records it in
 * history and applies it, then clears the project's other changed fields and posts a
 * DeferredFragmentTask to the UI thread.
 */
package unnamed;

import com.ui.view.sticker.CustomImageView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Editor update for an image view: mode 0 hands the view to the editor, any other mode
 * records the changed frame sticker and refreshes on the UI thread.
 */
public final class ImageUpdateTask implements Runnable {

    public final int mode;
    public final EditorHolder2 owner;
    public final CustomImageView imageView;

    public ImageUpdateTask(final EditorHolder2 owner, final CustomImageView imageView, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        final CustomImageView imageView = this.imageView;
        EditorHolder2 owner;
        owner = this.owner;
        // Mode 1 and every value other than 0 take the same branch.
        switch ((this.mode)) {
            case 0:
                owner.editor.runWithCallbacks(imageView);
                break;
            case 1:
            default:
                CardEditorFragment editor;
                editor = owner.editor;
                try {
                    // Returns with no change when there is no background info or the editor's
                    // activity is no longer alive.
                    if (editor.backgroundInfo == null || !AppUtils2.isContextAlive(editor.activity)) {
                        return;
                    }
                    final ArrayList redoStack = editor.redoStack;
                    // A new change empties the redo stack, so steps undone earlier can no longer
                    // be redone.
                    if (redoStack != null && redoStack.size() > 0) {
                        editor.redoStack.clear();
                    }

                    final SavedProject savedProject = CardEditorFragment.cloneTemplate(editor.backgroundInfo);
                    if (savedProject == null) {
                        return;
                    }
                    if (savedProject.getFrameImageStickerJson() != null) {
                        // Only the first frame sticker with the view's image id is updated.
                        Iterator<FrameImageSticker> iterator = savedProject.getFrameImageStickerJson().iterator();
                        while (iterator.hasNext()) {
                            final FrameImageSticker frameImageSticker = iterator.next();
                            // Skips null stickers, stickers with a null id and ids differing from
                            // the view's image id; example: a view with image id 5 updates only
                            // the first sticker whose id is 5.
                            if (frameImageSticker == null || frameImageSticker.getId() == null
                                    || frameImageSticker.getId().intValue() != imageView.getImgId()) {
                                continue;
                            }

                            final FrameImageSticker frameImageSticker2 =
                                    editor.frameStickerView.buildFrameSticker(imageView);
                            frameImageSticker2.setStatus(2);
                            frameImageSticker2.toString();

                            savedProject.setChangedFrameStickerJson(frameImageSticker2);

                            editor.updateHistory(null, null, null,
                                    false, null, frameImageSticker2);
                            editor.applyJsonChange(19, savedProject);
                            break;
                        }
                    }

                    // These clears run even when no frame sticker matched.
                    savedProject.setChangedStickerJson(null);
                    savedProject.setChangedImageStickerJson(null);
                    savedProject.setChangedTextJson(null);
                    savedProject.setChangedBackgroundJson(null);
                    savedProject.setChangedLayerJson(null);

                    try {
                        // The UI-thread task is posted only while the activity is alive and the
                        // editor is added; a failure here is ignored, while failures above are
                        // printed.
                        if (AppUtils2.isContextAlive(editor.activity) && editor.isAdded()) {
                            editor.activity.runOnUiThread(new DeferredFragmentTask(editor, 14));
                        }
                    } catch (final Throwable th) {
                    }
                } catch (final Throwable th2) {
                    th2.printStackTrace();
                }
                break;
        }
    }
}
