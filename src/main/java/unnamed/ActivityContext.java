package unnamed;

/**
 * The base of the screens that hand themselves to helpers as their context (editor, preview,
 * search results, post screens): a BaseActivity of the app.
 */
public class ActivityContext extends BaseActivity {
    public ActivityContext() {
        super(SCREEN_APP);
    }
}
