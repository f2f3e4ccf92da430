package unnamed;

/**
 * The font picker's view of the app's preference store ({@link AppStateStore}): the session token
 * it uses for catalog requests, the purchase state and the brand kit.
 */
public final class StateStoreHost {
    private static StateStoreHost instance;

    private StateStoreHost() {
    }

    public static synchronized StateStoreHost getInstance() {
        if (instance == null) {
            instance = new StateStoreHost();
        }
        return instance;
    }

    public String getSessionToken() {
        return AppStateStore.getInstance().getSessionToken();
    }

    public void setSessionToken(String token) {
        AppStateStore.getInstance().setSessionToken(token);
    }

    public boolean isPurchasedAdFree() {
        return AppStateStore.getInstance().isPurchasedAdFree();
    }

    public String getBrandData() {
        return AppStateStore.getInstance().getBrandData();
    }
}
