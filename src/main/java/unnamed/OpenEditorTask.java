package unnamed;

/**
 * Opens a saved design in the editor after the tap guard of My Designs has passed (kind 0):
 * posted when a second tap came too soon after the last one.
 */
public final class OpenEditorTask implements Runnable {
    public final MyDesignFragment fragment;
    public final int isOfflineFile;
    public final int isFreeTemplate;
    public final int reEditId;
    public final int kind;

    public OpenEditorTask(MyDesignFragment fragment, int isOfflineFile, int isFreeTemplate, int reEditId, int kind) {
        this.fragment = fragment;
        this.isOfflineFile = isOfflineFile;
        this.isFreeTemplate = isFreeTemplate;
        this.reEditId = reEditId;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.openEditor(isOfflineFile, reEditId, isFreeTemplate);
    }
}
