package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Merged click handler: one instance per {@code kind}, onClick switches on it.
 * Kind 2: "Show me" of the editor's what's-new dialog (target the EditorFragment, index the
 * feature, extra the dialog): closes the dialog and opens the feature it presents (1 the link
 * dialog, 2 the AI background remover, 3 canvas resize).
 * Kind 5: a cell of the pictogram panel's icon list (CardAdapter mode 0; target the adapter, extra
 * the cell's StaticCardHolder): its name goes to the adapter's listener (DelegatingCallbacks kind
 * 21, the PictogramIconFragment), which makes it the selected pictogram's icon.
 * Kind 6: a texture cell of the text Background's pattern list (CardAdapter mode 1; target the
 * adapter, extra the cell's TextureViewHolder): its texture goes to the adapter's context
 * (MultiListener2 kind 15, the TextureOptionsFragment3), which makes it the text's background.
 * Kind 7: a texture cell of the secondary texture list (CardAdapter mode 2; target the adapter,
 * extra the cell's SecondaryTextureHolder): its texture goes to the list's TextActionListener
 * (the adapter's context), which applies it.
 * Other kinds are used by other screens and are written with their callers.
 */
public final class CardClickHandler implements View.OnClickListener {
    public final Object target;
    public final int index;
    public final int kind;
    public final Object extra;

    public CardClickHandler(Object target, int index, int kind, Object extra) {
        this.target = target;
        this.index = index;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                if (extra instanceof Dialog && ((Dialog) extra).isShowing()) {
                    ((Dialog) extra).dismiss();
                }
                EditorFragment editor = (EditorFragment) target;
                if (!AppUtils2.isContextAlive(editor.getActivity()) || !editor.isAdded()) {
                    return;
                }
                if (index == 1) {
                    editor.showLinkDialog();
                } else if (index == 2) {
                    editor.startAiRemoval();
                } else if (index == 3 && editor.canvasResizeButton != null) {
                    editor.canvasResizeButton.performClick();
                }
                break;
            }
            case 5: {
                CardAdapter adapter = (CardAdapter) target;
                Object icon = adapter.items.get(index);
                if (adapter.options instanceof ItemCallback && icon != null) {
                    ((ItemCallback) adapter.options).onItemClick(index, icon);
                }
                break;
            }
            case 6: {
                CardAdapter adapter = (CardAdapter) target;
                String texture = ((TextureViewHolder) extra).label;
                if (adapter.context instanceof ItemCallback && texture != null && !texture.isEmpty()) {
                    ((ItemCallback) adapter.context).onItemClick(index, texture);
                }
                break;
            }
            case 7: {
                CardAdapter adapter = (CardAdapter) target;
                String texture = ((SecondaryTextureHolder) extra).label;
                if (adapter.context instanceof TextActionListener && texture != null && !texture.isEmpty()) {
                    ((TextActionListener) adapter.context).onFailure(texture);
                }
                break;
            }
            default:
                break;
        }
    }
}
