package unnamed;

import java.util.concurrent.Callable;

/**
 * Background step of an undo: kind 12 makes a deep copy of the history entry, so applying it to
 * the editor does not change the entry kept in the history lists, and turns the entry's change
 * around: an added element (status 1) is applied as a removal (status 3) and a removed one as an
 * addition, so undoing "add text" takes the text off the page again.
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

    /** Add (1) and delete (3) swap; any other status (an edit, a move) is applied as recorded. */
    private static Integer reverse(Integer status) {
        if (status == null) {
            return null;
        }
        return status == 1 ? 3 : status == 3 ? 1 : status;
    }
}
