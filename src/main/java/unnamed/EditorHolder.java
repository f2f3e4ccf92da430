/*
 * Wraps one CardEditorFragment so it can be passed around as a single object.
 */
package unnamed;

public final class EditorHolder {
	public final CardEditorFragment editorHost;

	public EditorHolder(CardEditorFragment editor) {
		this.editorHost = editor;
	}
}
