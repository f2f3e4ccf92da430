package unnamed;

import android.content.SharedPreferences;

/**
 * The settings the share and tools screens read, kept in the app's settings store
 * (AppStateStore, same keys): purchase and sign-in state, caching, the saved-design count, the
 * server's image address, the scheduler banner's last day and variant, and how often the success
 * screen was opened.
 */
public final class AppPreferences {
    private static AppPreferences instance;

    private AppPreferences() {
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    private static AppStateStore store() {
        return AppStateStore.getInstance();
    }

    /** Whether the user has bought the app's pro features (a stored flag; never set here). */
    public boolean isPurchased() {
        return store().isPurchased();
    }

    public boolean isProUser() {
        return store().isPro();
    }

    public boolean isPremiumUser() {
        return store().isPremium();
    }

    public boolean isUserLoggedIn() {
        return store().isUserLoggedIn();
    }

    public boolean isCacheEnabled() {
        return store().isCacheEnabled();
    }

    public boolean isTestimonialEnabled() {
        return RemoteConfigManager.getInstance().isTestimonialEnabled();
    }

    /** How many designs the user has saved (-1 before the first count). */
    public int getSavedDesignCount() {
        return store().getTotalDesignCount();
    }

    /** The address the server's template images are served from. */
    public String getServerBaseUrl() {
        return store().getPrefixUrl();
    }

    public String getSchedulerBannerDate() {
        return store().getShareScreenBannerDate();
    }

    public void setSchedulerBannerDate(String date) {
        store().setShareScreenBannerDate(date);
    }

    public int getSchedulerBannerIndex() {
        return store().getPostSchedulerBannerCount();
    }

    public void setSchedulerBannerIndex(int index) {
        store().savePostSchedulerBannerCount(index);
    }

    public void updateSuccessScreenOpenCount() {
        SharedPreferences preferences = store().preferences;
        preferences.edit().putInt("success_screen_open_count", preferences.getInt("success_screen_open_count", 0) + 1).apply();
    }
}
