package unnamed;

/**
 * Server settings of the background-image picker: the auth token its requests send. A 401 reply
 * that carries a new token replaces it, and the request is sent again.
 */
public final class AuthConfigManager {

    private static AuthConfigManager instance;

    /** Token sent with the picker's requests; empty until the host or a 401 reply sets it. */
    public String authToken = "";

    private AuthConfigManager() {
    }

    public static synchronized AuthConfigManager getInstance() {
        if (instance == null) {
            instance = new AuthConfigManager();
        }
        return instance;
    }
}
