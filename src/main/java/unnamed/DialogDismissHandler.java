/*
 * When a popup closes while the card editor is active, clears hasBackgroundChange on the current
 * editor; the cast relies on that check meaning the current editor is a CardEditorFragment.
 */
package unnamed;

public final class DialogDismissHandler implements PopupDismissListener {
    public final EditorFragment fragment;

    public DialogDismissHandler(EditorFragment fragment) { this.fragment = fragment; }

    @Override
    public void onDismiss() {
        EditorFragment editorFragment = this.fragment;
        if (editorFragment.isCardEditorActive())
        {
            CardEditorFragment editor = (CardEditorFragment) editorFragment.getCurrentEditor();
            editor.hasBackgroundChange = false;
        }
    }
}
