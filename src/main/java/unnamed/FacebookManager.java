package unnamed;

/**
 * The app's Facebook connection. Getting the instance is what screens do before they read the
 * current Facebook access token (AccountSession); there is one per process.
 */
public final class FacebookManager {
    private static FacebookManager instance;

    private FacebookManager() {
    }

    public static synchronized FacebookManager getInstance() {
        if (instance == null) instance = new FacebookManager();
        return instance;
    }
}
