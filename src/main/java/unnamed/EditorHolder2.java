package unnamed;

/**
 * Pairs the editor screen (owner, which holds the edit lock) with the page editor it is working
 * on, for tasks that update the page and then release the lock.
 */
public class EditorHolder2 {
    public final EditorFragment owner;
    public final CardEditorFragment editor;

    public EditorHolder2(EditorFragment owner, CardEditorFragment editor) {
        this.owner = owner;
        this.editor = editor;
    }
}
