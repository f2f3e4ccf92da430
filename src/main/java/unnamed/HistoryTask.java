package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Background step of an undo: kind 12 makes a deep copy of the history entry, so applying it to
 * the editor does not change the entry kept in the history lists, and turns the entry's change
 * around: an added element (status 1) is applied as a removal (status 3) and a removed one as an
 * addition, so undoing "add text" takes the text off the page again. An edited element (status 2)
 * is applied as it stood before the edit: the entry is a copy of the project taken before the
 * change, so its own lists hold the element's earlier values.
 */
public final class HistoryTask implements Callable {
    public final SavedProject state;
    public final int kind;

    public HistoryTask(SavedProject state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 12:
            default:
                SavedProject copy = state.clone();
                if (isEdit(copy.getChangedTextJson() == null ? null : copy.getChangedTextJson().getStatus()) && copy.getTextJson() != null) {
                    for (TextJson old : copy.getTextJson()) {
                        if (old != null && Objects.equals(old.getId(), copy.getChangedTextJson().getId())) {
                            copy.setChangedTextJson(old.clone());
                            copy.getChangedTextJson().setReEdited(Boolean.TRUE);
                            copy.getChangedTextJson().setStatus(2);
                            break;
                        }
                    }
                }
                if (isEdit(copy.getChangedStickerJson() == null ? null : copy.getChangedStickerJson().getStatus()) && copy.getStickerJson() != null) {
                    for (Sticker2 old : copy.getStickerJson()) {
                        if (old != null && Objects.equals(old.getId(), copy.getChangedStickerJson().getId())) {
                            copy.setChangedStickerJson(old.clone());
                            copy.getChangedStickerJson().setReEdited(Boolean.TRUE);
                            copy.getChangedStickerJson().setStatus(2);
                            break;
                        }
                    }
                }
                if (isEdit(copy.getChangedImageStickerJson() == null ? null : copy.getChangedImageStickerJson().getStatus()) && copy.getImageStickerJson() != null) {
                    for (ImageSticker2 old : copy.getImageStickerJson()) {
                        if (old != null && Objects.equals(old.getId(), copy.getChangedImageStickerJson().getId())) {
                            copy.setChangedImageStickerJson(old.clone());
                            copy.getChangedImageStickerJson().setReEdited(Boolean.TRUE);
                            copy.getChangedImageStickerJson().setStatus(2);
                            break;
                        }
                    }
                }
                if (isEdit(copy.getChangedPictogramStickerJson() == null ? null : copy.getChangedPictogramStickerJson().getStatus()) && copy.getPictogramStickerJson() != null) {
                    for (PictogramSticker old : copy.getPictogramStickerJson()) {
                        if (old != null && Objects.equals(old.getId(), copy.getChangedPictogramStickerJson().getId())) {
                            copy.setChangedPictogramStickerJson(old.clone());
                            copy.getChangedPictogramStickerJson().setReEdited(Boolean.TRUE);
                            copy.getChangedPictogramStickerJson().setStatus(2);
                            break;
                        }
                    }
                }
                // A background change is undone by the background the entry held before it.
                if (copy.getChangedBackgroundJson() != null && copy.getBackgroundJson() != null) {
                    copy.setChangedBackgroundJson(copy.getBackgroundJson());
                }
                if (copy.getChangedTextJson() != null) {
                    copy.getChangedTextJson().setStatus(reverse(copy.getChangedTextJson().getStatus()));
                }
                if (copy.getChangedStickerJson() != null) {
                    copy.getChangedStickerJson().setStatus(reverse(copy.getChangedStickerJson().getStatus()));
                }
                if (copy.getChangedImageStickerJson() != null) {
                    copy.getChangedImageStickerJson().setStatus(reverse(copy.getChangedImageStickerJson().getStatus()));
                }
                if (copy.getChangedPictogramStickerJson() != null && copy.getChangedPictogramStickerJson().getStatus() != null) {
                    copy.getChangedPictogramStickerJson().setStatus(reverse(copy.getChangedPictogramStickerJson().getStatus()));
                }
                return copy;
        }
    }

    private static boolean isEdit(Integer status) {
        return status != null && status == 2;
    }

    /** Add (1) and delete (3) swap; any other status (an edit, a move) is applied as recorded. */
    private static Integer reverse(Integer status) {
        if (status == null) {
            return null;
        }
        return status == 1 ? 3 : status == 3 ? 1 : status;
    }
}
