package unnamed;

/**
 * The base of the screens that hand themselves to helpers as their context (editor, preview,
 * search results, post screens): a BaseActivity of the app.
 */
public class ActivityContext extends BaseActivity {
    public ActivityContext() {
        super(SCREEN_APP);
    }

    /** A screen of the app (0) or of one of its bundled tools (see BaseActivity). */
    public ActivityContext(int screenKind) {
        super(screenKind);
    }

    /** A sheet this screen opened (the resize "create" sheet) was closed by the user. */
    public void onCreateDialogDismissed() {
    }
}
