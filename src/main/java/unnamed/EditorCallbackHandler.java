package unnamed;

/**
 * Callback holder a card editor page makes for itself at construction; it keeps the page it
 * belongs to.
 */
public final class EditorCallbackHandler {
    public final CardEditorFragment fragment;

    public EditorCallbackHandler(CardEditorFragment fragment) {
        this.fragment = fragment;
    }
}
