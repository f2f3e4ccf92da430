package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * The app's SharedPreferences-backed state: purchase flags, sign-in tokens, counters, editor
 * settings and the cached JSON of a few tool settings. One shared instance ({@link #getInstance()})
 * works on the app's default preferences file; {@link #preferences}/{@link #backing}/
 * {@link #sharedPreferences} are that file and {@link #editor}/{@link #sink}/{@link #prefsEditor}
 * its editor, which callers use directly for keys that have no method here.
 * <p>
 * The same class also serves as the window-insets listener of the free-trial offer screen
 * ({@code new AppStateStore(mainView, 11, closeButton, bottomLayout)}).
 */
public final class AppStateStore implements OnApplyWindowInsetsListener {

    /** Kind of the insets-listener instance. */
    public static final int KIND_OFFER_INSETS = 11;

    private static final int FREE_AI_CAPTION_CREDITS = 3;
    private static final int FREE_HASHTAG_CREDITS = 3;

    private static AppStateStore instance;

    public SharedPreferences preferences;
    public Object backing;
    public Object sharedPreferences;
    public SharedPreferences.Editor editor;
    public Object sink;
    public Object prefsEditor;
    /** Keys moved back from the old encrypted store (filled by the migration task). */
    public Object aux = new ArrayList<String>();
    /** Repository of the last edited design; not kept by this store. */
    public Object repository;

    private final int kind;
    private final View[] views;

    private AppStateStore(Context context) {
        this.kind = 0;
        this.views = new View[0];
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        this.preferences = prefs;
        this.backing = prefs;
        this.sharedPreferences = prefs;
        this.editor = edit;
        this.sink = edit;
        this.prefsEditor = edit;
    }

    /** Insets listener: pads {@code target} by the system bars; {@code extra} views get the top/bottom inset. */
    public AppStateStore(View target, int kind, View topView, View bottomView) {
        this.kind = kind;
        this.views = new View[]{target, topView, bottomView};
    }

    public static synchronized AppStateStore getInstance() {
        if (instance == null) {
            Context context = TaggedHolder2.appContext;
            if (context == null) {
                context = currentApplication();
            }
            if (context == null) {
                throw new IllegalStateException("AppStateStore used before the application started");
            }
            instance = new AppStateStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            instance.repository = new LastEditRepository(context);
        }
        return instance;
    }

    public static AppStateStore access() {
        return getInstance();
    }

    /** The application object, found through the framework's ActivityThread (null if unavailable). */
    static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }

    public static TypedHolder getGsonProvider() {
        return TypedHolder.getMainInstance();
    }

    // ---- plain helpers ----

    private boolean bool(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    private int integer(String key, int def) {
        return preferences.getInt(key, def);
    }

    private String string(String key, String def) {
        return preferences.getString(key, def);
    }

    private void put(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void put(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    private void put(String key, float value) {
        editor.putFloat(key, value);
        editor.apply();
    }

    private void put(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    // ---- purchase ----

    public boolean isPurchasedAdFree() {
        return bool("is_purchased_ad_free", false);
    }

    public boolean isPurchased() {
        return isPurchasedAdFree();
    }

    public boolean isPro() {
        return isPurchasedAdFree();
    }

    public boolean isPurchased2() {
        return isPurchasedAdFree();
    }

    public boolean isPremium() {
        return isPurchasedAdFree();
    }

    public void setPurchasedAdFree(boolean adFree) {
        put("is_purchased_ad_free", adFree);
    }

    public void setPurchaseAdFree(boolean adFree) {
        setPurchasedAdFree(adFree);
    }

    /**
     * Stores the result of a purchase check: pro when either an in-app or a subscription purchase is
     * present; the purchase itself is kept as JSON (cleared when there is none).
     */
    public void applyPurchaseState(boolean inApp, boolean subscription, Object purchase) {
        editor.putBoolean("is_purchased_ad_free", inApp || subscription);
        editor.putBoolean("is_purchased_in_app", inApp);
        editor.putBoolean("is_purchased_subscription", subscription);
        if (purchase != null) {
            editor.putString("purchased_detail", getGsonProvider().getGson().toJson(purchase));
        } else if (!inApp && !subscription) {
            editor.putString("purchased_detail", "");
        }
        editor.apply();
    }

    public void setPurchaseFlags(boolean inApp, boolean subscription, Object purchase) {
        applyPurchaseState(inApp, subscription, purchase);
    }

    public String getPurchasedDetail() {
        return string("purchased_detail", null);
    }

    public void setPurchasedDetail(String json) {
        put("purchased_detail", json);
    }

    /** Product id of the stored purchase, or "" when none is stored. */
    public String getPurchasePlan() {
        String json = getPurchasedDetail();
        if (json == null || json.isEmpty()) {
            return "";
        }
        try {
            com.google.gson.JsonObject object = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
            for (String key : new String[]{"productId", "product_id", "sku"}) {
                if (object.has(key)) {
                    return object.get(key).getAsString();
                }
            }
            if (object.has("mOriginalJson")) {
                com.google.gson.JsonObject original = com.google.gson.JsonParser.parseString(object.get("mOriginalJson").getAsString()).getAsJsonObject();
                if (original.has("productId")) {
                    return original.get("productId").getAsString();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    /** The questionnaire record sent with a purchase; null when nothing was purchased. */
    public QuestionnaireRequest buildPurchaseRecord() {
        if (!isPurchasedAdFree()) {
            return null;
        }
        QuestionnaireRequest request = new QuestionnaireRequest();
        request.setAppId(integer("onbaording_app_id", 0));
        request.setDeviceUuid(DeviceInfo3.getInstance().getUuid());
        request.setTotalDesigns(getTotalDesignCount());
        return request;
    }

    // ---- sign-in and tokens ----

    /** Signed in while a real sign-in's token and details are kept (AccountVerifier.clearSession empties them). */
    public boolean isLoggedIn() {
        return getUserSession() != null;
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    /** Signed in: a real sign-in's token and details are stored (the sign-in writes no "is_login"). */
    public boolean isUserSignedIn() {
        return getUserSession() != null;
    }

    public String getSessionToken() {
        return string("session_token", "");
    }

    /**
     * While a sign-in token is kept, it and the session token are one token: the first commit's 401
     * handlers store a renewal here and retry with getAuthToken or, in the AI tools, the sign-in token.
     */
    public void setSessionToken(String token) {
        put("session_token", token);
        String signIn = getUserSignInToken();
        if (signIn != null && !signIn.isEmpty() && token != null && !token.isEmpty()) {
            put("postwizz_user_sign_in_token", token);
        }
    }

    /**
     * The bearer token of the content API: the signed-in user's token, else the guest session
     * token that the guest-login fallbacks store (setSessionToken) before they retry.
     */
    public String getAuthToken() {
        String token = getUserSignInToken();
        return token == null || token.isEmpty() ? getSessionToken() : token;
    }

    /**
     * Stores a token that a 401 renewed where getAuthToken reads it: over the signed-in user's
     * token, else as the guest session token (a guest gets no sign-in token).
     */
    public void setAuthToken(String token) {
        String signIn = getUserSignInToken();
        if (signIn == null || signIn.isEmpty()) {
            setSessionToken(token);
        } else {
            setUserSignInToken(token);
        }
    }

    /** The content API's bearer token, as getAuthToken (its callers fall back to a guest login and retry). */
    public String getAccessToken() {
        return getAuthToken();
    }

    public String getUserSignInToken() {
        return string("postwizz_user_sign_in_token", null);
    }

    /** Also the session token (see setSessionToken), so a signed-in user's screens need no guest login. */
    public void setUserSignInToken(String token) {
        put("postwizz_user_sign_in_token", token);
        put("session_token", token);
    }

    public String getUserSignInDetails() {
        return string("postwizz_user_sign_in_details", null);
    }

    public void setUserSignInDetails(String json) {
        put("postwizz_user_sign_in_details", json);
    }

    public String getSocialLoginResponseJson() {
        return getUserSignInDetails();
    }

    /**
     * The sign-in token of the current session, or null when nobody is signed in: a guest login's
     * token (kept for the AI tools and the industry list) comes with no sign-in details.
     */
    public String getUserSession() {
        String token = getUserSignInToken();
        String details = getUserSignInDetails();
        return token == null || token.isEmpty() || details == null || details.isEmpty() ? null : token;
    }

    public int getSignInType() {
        return integer("postwizz_account_sign_in_from", 0);
    }

    public boolean isSocialAccountLinked() {
        return isLoggedIn() && getUserSignInToken() != null && !getUserSignInToken().isEmpty();
    }

    public int getUserEmailType() {
        return integer("postwizz_user_email_type", 0);
    }

    public void setUserEmailType(int type) {
        put("postwizz_user_email_type", type);
    }

    public void setCustomEmailAdded(boolean added) {
        put("postwizz_is_custom_email_add", added);
    }

    public void setDeviceRegistered(boolean registered) {
        put("is_device_registered", registered);
    }

    // ---- caches ----

    public boolean isApiCachingEnabled() {
        return bool("is_api_cache_enable", true);
    }

    public boolean isCacheEnabled() {
        return isApiCachingEnabled();
    }

    public void setCacheEnabled(boolean enabled) {
        put("is_api_cache_enable", enabled);
    }

    /** Whether usage analytics (session recording) may run; on until the user turns it off. */
    public boolean isSmartLookEnabled() {
        return bool("is_smart_look_enabled", true);
    }

    public void setSmartLookEnabled(boolean enabled) {
        put("is_smart_look_enabled", enabled);
    }

    /** True after the post list was changed: the post list skips its cache on the next load. */
    public boolean isCacheRefreshRequired() {
        return bool("postwizz_is_remove_post_list_cache", false);
    }

    public void setRemoveChannelListCache(boolean remove) {
        put("postwizz_is_remove_channel_list_cache", remove);
    }

    public void setRemovePostListCache(boolean remove) {
        put("postwizz_is_remove_post_list_cache", remove);
    }

    public String getPrefixUrl() {
        return string("prefix_url", "");
    }

    // ---- counters ----

    public int getAppOpenCount() {
        return integer("app_open_count", 0);
    }

    public void addAppOpenCount(int count) {
        put("app_open_count", getAppOpenCount() + count);
    }

    public int getSessionCount() {
        return getAppOpenCount();
    }

    public int getTotalDesignCount() {
        return integer("total_design_count", -1);
    }

    public int getFreshAppInstall() {
        return integer("is_fresh_app_install", 0);
    }

    public int getPostSchedulerBannerCount() {
        return integer("post_scheduler_banner_count", 0);
    }

    public void savePostSchedulerBannerCount(int count) {
        put("post_scheduler_banner_count", count);
    }

    public String getShareScreenBannerDate() {
        return string("share_screen_banner_date", "");
    }

    public void setShareScreenBannerDate(String date) {
        put("share_screen_banner_date", date);
    }

    public void setHopeRatingStarCount(float stars) {
        put("hope_rating_star_count", stars);
    }

    public void setLastHashTagCount(int count) {
        put("last_hash_tag_count", count);
    }

    public void setLastWhatsNewDialogShown(int version) {
        put("last_whats_new_dialog_shown", version);
    }

    public int getLastWhatsNewDialogShown() {
        return integer("last_whats_new_dialog_shown", 0);
    }

    public void setNotificationPermissionAsked() {
        put("is_notification_permission_asked", true);
    }

    public void markNotificationPermissionGranted() {
        editor.putBoolean("is_notification_permission_asked", true);
        editor.putBoolean("open_notification", true);
        editor.apply();
    }

    // ---- stickers unlocked by a rewarded ad ----

    public String[] getStickerFreeIds() {
        String ids = string("sticker_free_ids", "");
        return ids.isEmpty() ? new String[0] : ids.split(",");
    }

    public void addStickerFreeId(int id) {
        addStickerFreeId(String.valueOf(id));
    }

    /** The same with the id as text (an empty id is not stored). */
    public void addStickerFreeId(String id) {
        if (id == null || id.isEmpty()) {
            return;
        }
        LinkedHashSet<String> ids = new LinkedHashSet<>(java.util.Arrays.asList(getStickerFreeIds()));
        ids.add(id);
        put("sticker_free_ids", String.join(",", ids));
    }

    // ---- onboarding answers, brand kit, post calendar ----

    public String getUserOnboardingIntention() {
        return string("user_onboarding_intention", null);
    }

    public String getUserOnboardingGoal() {
        return string("user_onboarding_goal", null);
    }

    public String getUserGoal() {
        return getUserOnboardingGoal();
    }

    public String getUserCategory() {
        return string("user_onboarding_category", null);
    }

    public String getBrandData() {
        return string("brand_data", "");
    }

    public String getBrandKitJson() {
        return getBrandData();
    }

    /** Stores the brand kit (a BrandJsonList as JSON); the brand screens write it on save. */
    public void setBrandData(String json) {
        put("brand_data", json);
    }

    public FeedItem getPostCalendarIndustry() {
        String json = string("post_calendar_industry", "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return getGsonProvider().getPlainGson().fromJson(json, FeedItem.class);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public String getAdId() {
        return string("advertising_id", "");
    }

    // ---- AI tools ----

    public CaptionSessionDetails getAiCaptionToolDetails() {
        CaptionSessionDetails details = null;
        String json = string("ai_caption_tool_details", "");
        if (json != null && !json.isEmpty()) {
            try {
                details = getGsonProvider().getPlainGson().fromJson(json, CaptionSessionDetails.class);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (details == null) {
            details = new CaptionSessionDetails();
            details.setDefaultValues();
        }
        return details;
    }

    public CaptionSessionDetails getCaptionSessionDetails() {
        return getAiCaptionToolDetails();
    }

    public void saveAiCaptionToolDetails(String json) {
        put("ai_caption_tool_details", json);
    }

    public void setCaptionSessionDetails(String json) {
        saveAiCaptionToolDetails(json);
    }

    /**
     * The hashtag tool's settings as stored: the count asked for last time (the smallest allowed
     * count before the first change) and the free generations used.
     */
    public UserProfile getAiHashtagToolDetails() {
        UserProfile profile = new UserProfile();
        profile.setUserLastHashTagCount(integer("last_hash_tag_count", AppConstants3.MIN_HASH_TAG_COUNT));
        profile.setUserUsedFreeCredit(integer("ai_hashtag_used_free_credit", 0));
        return profile;
    }

    /** A free caption is left while the used free credits stay below the allowance (pro users always). */
    public boolean hasFreeAiCaptionCredit() {
        if (isPurchasedAdFree()) {
            return true;
        }
        CaptionSessionDetails details = getAiCaptionToolDetails();
        Integer used = details.getUserUsedFreeCredit();
        return used == null || used < FREE_AI_CAPTION_CREDITS;
    }

    public boolean hasFreeHashtagCredit() {
        return isPurchasedAdFree() || integer("ai_hashtag_used_free_credit", 0) < FREE_HASHTAG_CREDITS;
    }

    public void incrementFreeCreditHashtag() {
        if (!isPurchasedAdFree()) {
            put("ai_hashtag_used_free_credit", integer("ai_hashtag_used_free_credit", 0) + 1);
        }
    }

    // ---- features set by the remote configuration ----

    public boolean isSupportedOpenElgs() {
        return bool("is_supported_open_elgs", true);
    }

    public boolean isCropEnabled() {
        return bool("is_bg_remover_crop_enable", true);
    }

    // ---- testimonial ----

    public boolean isTestimonialPaid() {
        return bool("is_testimonial_paid", false);
    }

    public int getTestimonialPrice() {
        return integer("testimonial_price", 0);
    }

    public String getTestimonialLink() {
        return string("testimonial_link", ServerConfig.baseUrl() + "/testimonial");
    }

    public int getTestimonialShowCount() {
        return integer("testimonial_show_count", 0);
    }

    public void setTestimonialShowCount(int count) {
        put("testimonial_show_count", count);
    }

    public void setLastTestimonialShowDate(String date) {
        put("last_testimonial_show_date", date);
    }

    public void setDontShowTestimonial(boolean dontShow) {
        put("is_dont_show_testimonial", dontShow);
    }

    /** The "don't show again" box is offered once the testimonial was shown this many times. */
    public boolean isTestimonialThresholdMet() {
        return getTestimonialShowCount() >= integer("testimonial_show_threshold", 2);
    }

    /**
     * The testimonial prompt is shown when Remote Config enables it, not refused, not given yet,
     * and not already shown today.
     */
    public boolean shouldShowTestimonial() {
        if (!RemoteConfigManager.getInstance().isTestimonialEnabled() || bool("is_dont_show_testimonial", false)
                || bool("user_give_hope_testimonial", false)) {
            return false;
        }
        String last = string("last_testimonial_show_date", "");
        if (last == null || last.isEmpty()) {
            return true;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return !last.startsWith(today);
    }

    // ---- editor settings ----

    public void setSnappingEnabled(boolean enabled) {
        put("is_component_snapping_enable", enabled);
    }

    public void setGridlinesEnabled(boolean enabled) {
        put("is_component_gridlines_enable", enabled);
    }

    public void setCanvasSnappingEnabled(boolean enabled) {
        put("is_canvas_snapping_enable", enabled);
    }

    public void setIsCanvasSnappingEnable(boolean enabled) {
        setCanvasSnappingEnabled(enabled);
    }

    public void setCanvasGridlinesEnabled(boolean enabled) {
        put("is_canvas_gridlines_enable", enabled);
    }

    public void setIsCanvasGridlinesEnable(boolean enabled) {
        setCanvasGridlinesEnabled(enabled);
    }

    public void setHapticEnabled(boolean enabled) {
        put("is_haptic_enable", enabled);
    }

    public void setIsHapticEnable(boolean enabled) {
        setHapticEnabled(enabled);
    }

    public void setSafeAreaEnabled(boolean enabled) {
        put("is_safe_area_enable", enabled);
    }

    public void setIsSafeAreaEnabled(boolean enabled) {
        setSafeAreaEnabled(enabled);
    }

    // ---- misc ----

    /** Stores the last crop aspect value chosen in the sticker crop screen. */
    public void putValue(String value) {
        put("sticker_crop_last_value", value);
    }

    public void logEventFrom(String event, String from) {
        TypedHolder.getSharedInstance().logEventFrom(event, from);
    }

    // ---- insets listener ----

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (kind != KIND_OFFER_INSETS) {
            return insets;
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        View top = views[1];
        View bottom = views[2];
        if (top != null && top.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) top.getLayoutParams();
            params.topMargin = Math.max(bars.top, 0);
            top.setLayoutParams(params);
        }
        if (bottom != null) {
            bottom.setPadding(bottom.getPaddingLeft(), bottom.getPaddingTop(), bottom.getPaddingRight(), Math.max(bars.bottom, 0));
        }
        return WindowInsetsCompat.CONSUMED;
    }
}
