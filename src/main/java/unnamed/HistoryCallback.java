package unnamed;

/**
 * Main-thread end of an undo: kind 22 applies the restored project copy to the card editor, and
 * then lets the editor record history again.
 */
public final class HistoryCallback implements CheckListener {
    public final CardEditorFragment editor;
    public final int kind;
    public final SavedProject state;
    public final boolean isRedo;

    public HistoryCallback(CardEditorFragment editor, int kind, SavedProject state, boolean isRedo) {
        this.editor = editor;
        this.kind = kind;
        this.state = state;
        this.isRedo = isRedo;
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 22:
            default:
                if (editor == null || !editor.isAdded()) {
                    return;
                }
                SavedProject project = result instanceof SavedProject ? (SavedProject) result : state;
                if (project != null) {
                    editor.applyChangedData(project);
                }
                editor.isRecordingHistory = true;
                break;
        }
    }
}
