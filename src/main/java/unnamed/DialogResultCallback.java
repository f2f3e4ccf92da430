package unnamed;

import android.content.DialogInterface;

/**
 * R8-merged dialog button callback; the role is chosen by kind.
 * Kind 0 (EditorFragment.showOverlayDialog): the positive button closes the colour picker overlay
 * of the current card page.
 * Kind 18 (FontSearchFragment): the positive button of the delete-recent-tag confirmation removes
 * the tag from the recent searches.
 */
public final class DialogResultCallback implements DialogClickCallback {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogResultCallback(Object target, int kind) {
        this(kind, target, null);
    }

    public DialogResultCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        if (buttonId != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        switch (kind) {
            case 0: {
                EditorFragment editor = (EditorFragment) target;
                if (editor.isAdded() && editor.getCurrentEditor() instanceof CardEditorFragment) {
                    ((CardEditorFragment) editor.getCurrentEditor()).dismissOverlay();
                }
                break;
            }
            case 18: {
                FontSearchFragment fragment = (FontSearchFragment) target;
                if (fragment.isAdded() && extra instanceof String) {
                    fragment.saveRecentTag((String) extra, true);
                }
                break;
            }
            default:
                break;
        }
    }
}
