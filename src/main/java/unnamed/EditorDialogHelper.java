package unnamed;

/**
 * The editor's dialog helper: one shared instance, made on first use; the editor fetches it before
 * it shows its overlay dialog.
 */
public final class EditorDialogHelper {
    private static EditorDialogHelper instance;

    private EditorDialogHelper() {
    }

    public static synchronized EditorDialogHelper getInstance() {
        if (instance == null) {
            instance = new EditorDialogHelper();
        }
        return instance;
    }
}
