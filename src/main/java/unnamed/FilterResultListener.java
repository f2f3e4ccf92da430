package unnamed;

/**
 * Finish callback of the editor's filter-preview task (main thread): moves on to the next filter
 * and, while the editor is still attached, starts its preview.
 */
public final class FilterResultListener implements CheckListener {
    public final EditorFragment editor;

    public FilterResultListener(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onResult(Object result) {
        editor.filterTask = null;
        editor.filterPosition++;
        if (AppUtils2.isContextAlive(editor.getActivity()) && editor.isAdded()) {
            editor.loadBackgroundCustomFilter();
        }
    }
}
