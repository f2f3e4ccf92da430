package unnamed;

/**
 * Shared state of the shape-crop screens: whether the user has paid (pro labels and badges are
 * hidden then), whether premium overlays and labels are shown, the value picked last (for
 * analytics) and the crop fragment the lists belong to. The paid flags follow the user's
 * purchase each time the instance is read.
 */
public final class AuthSession {
    private static AuthSession instance;

    /** The user bought the ad-free/pro plan. */
    public boolean isPurchased;
    /** The shape pack is unlocked (same purchase). */
    public boolean isPackPurchased;
    /** Items show the premium overlay while they load. */
    public boolean isShowPremiumOverlay = true;
    /** Pro labels are shown to signed-in users. */
    public boolean premiumEnabled = true;
    /** The user is not signed in. */
    public boolean guestMode;
    /** The colour, gradient or pattern picked last, for analytics. */
    public String selectedValue = "";
    /** The session object handed to adapters (the user session). */
    public Object session;

    private AuthSession() {
    }

    public static synchronized AuthSession getInstance() {
        if (instance == null) instance = new AuthSession();
        UserSession user = UserSession.getInstance();
        instance.session = user;
        instance.isPurchased = user.isPurchasedAdFree();
        instance.isPackPurchased = instance.isPurchased;
        instance.guestMode = !user.isLoggedIn();
        return instance;
    }
}
