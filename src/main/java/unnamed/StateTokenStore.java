package unnamed;

import java.util.UUID;

/**
 * Holds the OAuth "state" value of the LinkedIn sign-in: one random token per app run, sent in the
 * authorization URL and compared with the state the redirect brings back.
 */
public final class StateTokenStore {

    private static StateTokenStore instance;

    /** A random 32-character hex token. */
    public final String stateToken = UUID.randomUUID().toString().replace("-", "");

    private StateTokenStore() {
    }

    public static synchronized StateTokenStore getInstance() {
        if (instance == null) {
            instance = new StateTokenStore();
        }
        return instance;
    }
}
