package unnamed;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The signed-in user's session and purchase state, as the screens read it. All values live in the
 * app's one preference store, {@link AppStateStore}: this class hands most calls on to it and keeps
 * a few more keys in the same file, so both always agree.
 */
public final class UserSession {
    private static UserSession instance;

    /**
     * The preference file and its editor, for keys that have no method here. They are the same
     * objects the shared AppStateStore uses, under the names the callers read.
     */
    public final Object preferences;
    public final Object backing;
    public final Object sharedPreference;
    public final Object editor;
    public final Object sink;
    /** 0 for the app's session; other values mark detached sessions (AppUtils.EMPTY_SESSION is 3). */
    public final int kind;

    private UserSession(AppStateStore store) {
        this(store.preferences, 0, store.editor, store.editor);
    }

    /**
     * A session over the given preference file and editors, any of which may be null (a session
     * with no file, as AppUtils.EMPTY_SESSION).
     */
    public UserSession(Object preferences, int kind, Object editor, Object sink) {
        this.preferences = preferences;
        this.backing = preferences;
        this.sharedPreference = preferences;
        this.editor = editor;
        this.sink = sink;
        this.kind = kind;
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession(AppStateStore.getInstance());
        }
        return instance;
    }

    private static AppStateStore store() {
        return AppStateStore.getInstance();
    }

    private static SharedPreferences prefs() {
        return store().preferences;
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    // ---- purchase ----

    public boolean isPurchasedAdFree() {
        return store().isPurchasedAdFree();
    }

    public boolean isPremium() {
        return store().isPremium();
    }

    /** True when an in-app (one-time) purchase was recorded. */
    public boolean isAppPurchased() {
        return prefs().getBoolean("is_purchased_in_app", false);
    }

    public void setPurchasedAdFree(boolean adFree) {
        store().setPurchasedAdFree(adFree);
    }

    public void setPurchaseAdFree(boolean adFree) {
        store().setPurchaseAdFree(adFree);
    }

    public void applyPurchaseState(boolean inApp, boolean subscription, Object purchase) {
        store().applyPurchaseState(inApp, subscription, purchase);
        if (inApp || subscription) {
            putString("purchase_date", today());
        }
    }

    public String getPurchasedDetail() {
        return store().getPurchasedDetail();
    }

    public void setPurchasedDetail(String json) {
        store().setPurchasedDetail(json);
    }

    /** The stored purchase as JSON; null when none is stored. */
    public String getPurchaseJson() {
        String json = store().getPurchasedDetail();
        return json == null || json.isEmpty() ? null : json;
    }

    public String getPurchasePlan() {
        return store().getPurchasePlan();
    }

    public String getPurchasedProductId() {
        return store().getPurchasePlan();
    }

    /** Day (yyyy-MM-dd) the current purchase was recorded; "" when none. */
    public String getPurchaseDate() {
        return prefs().getString("purchase_date", "");
    }

    /** Marks a rewarded item as free for this user. */
    public void unlock(int itemId) {
        store().addStickerFreeId(itemId);
    }

    public String[] getStickerFreeIds() {
        return store().getStickerFreeIds();
    }

    public void addStickerFreeId(int id) {
        store().addStickerFreeId(id);
    }

    /** Number of free items a rewarded ad gives. */
    public int getRewardAmount() {
        return prefs().getInt("reward_amount", 1);
    }

    // ---- sign-in ----

    public boolean isLoggedIn() {
        return store().isLoggedIn();
    }

    public String getUserSignInToken() {
        return store().getUserSignInToken();
    }

    public void setUserSignInToken(String token) {
        store().setUserSignInToken(token);
    }

    public String getAuthToken() {
        return store().getAuthToken();
    }

    public String getAccessToken() {
        return store().getAccessToken();
    }

    public String getSessionToken() {
        return store().getSessionToken();
    }

    public void setSessionToken(String token) {
        store().setSessionToken(token);
    }

    public int getUserEmailType() {
        return store().getUserEmailType();
    }

    public void setUserEmailType(int type) {
        store().setUserEmailType(type);
    }

    public void setCustomEmailAdded(boolean added) {
        store().setCustomEmailAdded(added);
    }

    public void setDeviceRegistered(boolean registered) {
        store().setDeviceRegistered(registered);
    }

    /** Push token of this install; "" until the messaging service has delivered one. */
    public String getFcmToken() {
        return prefs().getString("fcm_token", "");
    }

    // ---- caching ----

    public boolean isApiCachingEnabled() {
        return store().isApiCachingEnabled();
    }

    public boolean isCacheEnabled() {
        return store().isCacheEnabled();
    }

    public void setRemoveChannelListCache(boolean remove) {
        store().setRemoveChannelListCache(remove);
    }

    public void setRemovePostListCache(boolean remove) {
        store().setRemovePostListCache(remove);
    }

    /** True once after the post list was changed: the next load skips the cache. */
    public boolean isRemovePostListCache() {
        return prefs().getBoolean("postwizz_is_remove_post_list_cache", false);
    }

    public String getPrefixUrl() {
        return store().getPrefixUrl();
    }

    // ---- counters and onboarding ----

    public int getAppOpenCount() {
        return store().getAppOpenCount();
    }

    public int getTotalDesignCount() {
        return store().getTotalDesignCount();
    }

    /** Number of designs the user made, 0 when not counted yet. */
    public int getTotalDesigns() {
        return Math.max(0, store().getTotalDesignCount());
    }

    public int getFreshAppInstall() {
        return store().getFreshAppInstall();
    }

    public int getLastWhatsNewDialogShown() {
        return store().getLastWhatsNewDialogShown();
    }

    public void setLastWhatsNewDialogShown(int version) {
        store().setLastWhatsNewDialogShown(version);
    }

    public void setNotificationPermissionAsked() {
        store().setNotificationPermissionAsked();
    }

    public String getUserOnboardingIntention() {
        return store().getUserOnboardingIntention();
    }

    public String getUserOnboardingGoal() {
        return store().getUserOnboardingGoal();
    }

    public void saveOnboardingAppId(Integer appId) {
        putInt("onbaording_app_id", appId != null ? appId : 0);
    }

    public void saveOnboardingQuestionnaires(String json) {
        putString("onboarding_questionnaires", json);
    }

    public String getBrandData() {
        return store().getBrandData();
    }

    /** The industry picked for post ideas; null when none was picked. */
    public FeedItem getSelectedIndustry() {
        return fromJson(prefs().getString("selected_industry", ""), FeedItem.class);
    }

    /** The industry of the post calendar; null when none was picked. */
    public FeedItem getPostCalendarIndustry() {
        return fromJson(prefs().getString("post_calendar_industry", ""), FeedItem.class);
    }

    /** Daily reminder time as "h:mm a" (e.g. "9:00 AM"); null when no reminder was set. */
    public String getReminderTime() {
        return prefs().getString("days_reminder_time", null);
    }

    private static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return TypedHolder.getMainInstance().getPlainGson().fromJson(json, type);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    // ---- editor features ----

    public boolean isSupportedOpenElgs() {
        return store().isSupportedOpenElgs();
    }

    /** Live filter previews need OpenGL ES and can be turned off. */
    public boolean isFilterPreviewEnabled() {
        return isSupportedOpenElgs() && prefs().getBoolean("is_filter_preview_enable", true);
    }

    // ---- testimonial and rating prompts ----

    public String getTestimonialLink() {
        return store().getTestimonialLink();
    }

    public int getTestimonialShowCount() {
        return store().getTestimonialShowCount();
    }

    public void setTestimonialShowCount(int count) {
        store().setTestimonialShowCount(count);
    }

    public void setLastTestimonialShowDate(String date) {
        store().setLastTestimonialShowDate(date);
    }

    public void setDontShowTestimonial(boolean dontShow) {
        store().setDontShowTestimonial(dontShow);
    }

    /** The "don't show again" box is offered once the testimonial was shown often enough. */
    public boolean isDontShowAgainEnabled() {
        return store().isTestimonialThresholdMet();
    }

    /** A paying user may be asked for a testimonial when the prompt is due. */
    public boolean isTestimonialEligible() {
        return store().shouldShowTestimonial();
    }

    /** Pro users are offered the paid testimonial; free users the plain one. */
    public boolean isProTestimonialUser() {
        return isPurchasedAdFree() && store().isTestimonialPaid();
    }

    /**
     * The hope-rating sheet is shown at most once a day, never after the user rated. A true answer
     * counts as showing it today.
     */
    public boolean shouldShowHopeRating(HopeRateConfig config) {
        if (config == null || prefs().getBoolean("user_give_hope_rating", false)) {
            return false;
        }
        String today = today();
        if (today.equals(prefs().getString("last_hope_rating_show_date", ""))) {
            return false;
        }
        putString("last_hope_rating_show_date", today);
        return true;
    }

    /** The testimonial sheet follows the same rules as the in-app testimonial prompt. */
    public boolean shouldShowHopeTestimonial(TestimonialConfig config) {
        return config != null && store().shouldShowTestimonial();
    }
}
