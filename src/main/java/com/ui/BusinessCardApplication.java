package com.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import unnamed.ActionRunnable;
import unnamed.AdManager;
import unnamed.AppLogger;
import unnamed.DeviceInfo3;
import unnamed.PurchaseDbHelper;
import unnamed.RemoteConfigManager;

/**
 * The application. It names the folders and file prefixes the app stores its images under, opens
 * the purchase database, fetches the remote configuration (the ad setup runs once that fetch has
 * finished, whatever its outcome) and follows the process lifecycle through the generated
 * {@link BusinessCardApplication_LifecycleAdapter}.
 */
public class BusinessCardApplication extends Application implements LifecycleObserver {
    private static final String TAG = "BusinessCardApplication";

    /** Saved designs and exported images (in the gallery and in internal storage). */
    public static final String ROOT_FOLDER = "SocialCardMaker";
    /** Scratch files; its subfolders are emptied and refilled by each job. */
    public static final String TEMP_ROOT_FOLDER = "temp";
    /** Images cropped with uCrop. */
    public static final String UCROP_FOLDER = "ucrop";
    /** Compressed copies of images about to be uploaded with a social post (under TEMP_ROOT_FOLDER). */
    public static final String UPLOAD_COMPRESS_IMAGE_FOLDER = "upload_compress_image";
    /** Compressed post images written by older versions. */
    public static final String OLD_COMPRESS_IMAGE_FOLDER = "compress_image";
    /** Exports with the watermark shown on the success screen. */
    public static final String FOLDER_SUCCESS_SCREEN_WATERMARK = "success_screen_watermark";
    /** Exports with the brand kit watermark shown on the success screen. */
    public static final String FOLDER_SUCCESS_SCREEN_BRAND_KIT_WATERMARK = "success_screen_brand_kit_watermark";
    /** Images shared into the app from other apps. */
    public static final String FOLDER_OTHER_APP_SHARED_IMAGE = "other_app_shared_image";
    /** Downloaded text textures. */
    public static final String FOLDER_TEXTURE_IMAGE = "texture_image";
    /** Results of the background removal tool. */
    public static final String FOLDER_AI_BG_REMOVAL_TOOL = "ai_bg_removal_tool";
    /** Drawings made with the drawing tool. */
    public static final String DRAWING_ROOT_FOLDER = "drawing";
    /** Masks cut with the shape crop tool. */
    public static final String MASK_ROOT_FOLDER = "mask";
    /** Icons of hyperlink stickers. */
    public static final String LINK_ROOT_FOLDER = "link";

    /** File name prefixes; a timestamp or id follows. */
    public static String PREFIX_SAVED_IMG = "img_";
    public static final String PREFIX_MASK_IMG = "mask_";
    public static final String PREFIX_DRAWING_IMG = "drawing_";

    /** True while the app has a resumed activity (process lifecycle between ON_RESUME and ON_PAUSE). */
    public static boolean isAppInForeground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        PurchaseDbHelper.init(this);
        DeviceInfo3.getInstance().context = this;
        initFontPicker(this);
        initBillingPlanIds(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        fetchRemoteConfig(this);
    }

    /**
     * Fetches the remote configuration. On completion ActionRunnable activates the values (on
     * success only) and calls {@link #initOnRemoteConfigFetch(Context)}.
     */
    private static void fetchRemoteConfig(Context context) {
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        try {
            if (manager.remoteConfig == null) {
                manager.remoteConfig = FirebaseRemoteConfig.getInstance();
                // The defaults shipped with the app (onboarding questions, ...) answer until a fetch does.
                manager.remoteConfig.setDefaultsAsync(com.bg.socialcardmaker.R.xml.remote_config_defaults);
            }
            manager.remoteConfig.fetch().addOnCompleteListener(new ActionRunnable(0, manager, context));
        } catch (Throwable t) {
            // Without a remote configuration every getter gives its fallback; setup still runs.
            AppLogger.debug(TAG, "remote config fetch failed: " + t);
            initOnRemoteConfigFetch(context);
        }
    }

    /**
     * The store's product ids the billing code queries and checks purchases against, by plan:
     * weekly, monthly, six-monthly and yearly subscriptions, the one-time ad-free purchase and the
     * yearly plan with the free trial (isTrialExpired's periods follow this order).
     */
    private static void initBillingPlanIds(Context context) {
        unnamed.BillingManager billing = unnamed.BillingManager.getInstance();
        billing.firstPlanId = context.getString(com.bg.socialcardmaker.R.string.ACTIVE_SUBS_WEEKLY_PURCHASE_ID);
        billing.secondPlanId = context.getString(com.bg.socialcardmaker.R.string.ACTIVE_SUBS_MONTHLY_PURCHASE_ID);
        billing.thirdPlanId = context.getString(com.bg.socialcardmaker.R.string.ACTIVE_SUBS_SIX_MONTHLY_PURCHASE_ID);
        billing.fourthPlanId = context.getString(com.bg.socialcardmaker.R.string.ACTIVE_SUBS_TWELVE_MONTHLY_PURCHASE_ID);
        billing.fifthPlanId = context.getString(com.bg.socialcardmaker.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        billing.sixthPlanId = context.getString(com.bg.socialcardmaker.R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
    }

    /**
     * The font picker library keeps its session (font list, recent fonts, search filter) in two
     * preference files; its session managers read them from the first use on.
     */
    private static void initFontPicker(Context context) {
        unnamed.ObFontSessionManager main = unnamed.ObFontSessionManager.getInstance();
        main.prefs = context.getSharedPreferences("ob_font_picker", Context.MODE_PRIVATE);
        main.editor = main.prefs.edit();
        unnamed.ObFontSessionManager secondary = unnamed.ObFontSessionManager.getSecondaryInstance();
        secondary.prefs = context.getSharedPreferences("ob_font_picker_session", Context.MODE_PRIVATE);
        secondary.editor = secondary.prefs.edit();
        // The picker's server addresses and font folders. The family download address is read
        // from appVersion (FontSearchFragment.downloadFontFamily).
        unnamed.ObFontConfigManager config = unnamed.ObFontConfigManager.getInstance();
        config.context = context;
        config.fontListUrl = unnamed.ServerConfig.baseUrl() + "/api/get-font-families";
        config.tagListUrl = unnamed.ServerConfig.baseUrl() + "/api/get-font-tags";
        config.searchFontUrl = unnamed.ServerConfig.baseUrl() + "/api/search-font-families";
        config.appVersion = unnamed.ServerConfig.baseUrl() + "/api/get-font-family";
        config.subCategoryId = Integer.valueOf(context.getString(com.bg.socialcardmaker.R.string.font_sub_cat_id));
        unnamed.ObFontConfigManager.fontCachePath = new java.io.File(context.getFilesDir(), "ob_font").getPath();
        unnamed.ObFontConfigManager.appFolderPath = new java.io.File(context.getFilesDir(), "fonts").getPath();
        // The bundled fonts seed the session list (MultiListener 24) that downloads are merged into
        // and the font lists show. The offline list (other kinds) is the text's default font,
        // Chivo, which those lists leave out.
        if (secondary.getFontListJson().isEmpty()) {
            unnamed.Assertions.readJsonFile(context, "ob_font_json.json", new unnamed.MultiListener(24));
        }
        unnamed.Assertions.readJsonFile(context, "ob_font_offline_json.json", new unnamed.MultiListener(23));
    }

    /**
     * Setup that depends on remote values: the ad configuration and the banner, interstitial and
     * rewarded ad handlers.
     */
    public static void initOnRemoteConfigFetch(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AdManager adManager = AdManager.getInstance();
        adManager.initConfig(appContext);
        adManager.initBannerAdHandler();
        adManager.initRewardedHandler();
    }

    public void onMoveToRESUME() {
        isAppInForeground = true;
        AppLogger.debug(TAG, "process resumed");
    }

    public void onMoveToPAUSE() {
        isAppInForeground = false;
        AppLogger.debug(TAG, "process paused");
    }

    public void onMoveToSTOP() {
        isAppInForeground = false;
        AppLogger.debug(TAG, "process stopped");
    }

    public void onMoveToDESTROY() {
        isAppInForeground = false;
        AppLogger.debug(TAG, "process destroyed");
    }
}
