package unnamed;

/**
 * Sign-in data kept across launches, stored in the app's preferences through
 * {@link AppStateStore}.
 */
public final class AuthPreferences {
    private static final String KEY_SOCIAL_LOGIN_RESPONSE = "social_login_response";
    private static AuthPreferences instance;

    public static synchronized AuthPreferences getInstance() {
        if (instance == null) {
            instance = new AuthPreferences();
        }
        return instance;
    }

    /** The raw JSON answer of the last social sign-in ("" clears it). */
    public void setSocialLoginResponse(String response) {
        AppStateStore store = AppStateStore.getInstance();
        store.editor.putString(KEY_SOCIAL_LOGIN_RESPONSE, response);
        store.editor.apply();
    }
}
