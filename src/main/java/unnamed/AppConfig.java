package unnamed;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Settings of the shape-crop screens, filled by the host ({@link StickerCropFragment}) before it
 * opens them and read by the shape list, the crop screen and their helpers: the host callback,
 * tokens and URLs of the shape catalog, and the purchase/ads flags. One shared instance
 * ({@link #getInstance()}).
 * <p>
 * The class is also the Gson model of the onboarding questionnaire configuration ({@code app_id} and
 * its list of phases).
 */
public class AppConfig {

    private static AppConfig instance;

    /** Folder the cropped shapes are saved in. */
    public static String directoryPath;

    // ---- host callback (the sticker crop fragment) ----
    public transient StickerCropFragment listener;

    // ---- server ----
    public transient String token;
    public transient String authToken;
    public transient String sessionToken;
    public transient String trackingName;
    public transient String imagesUrl;
    public transient String guestLoginUrl;
    public transient String configUrl;
    public transient String apiUrl;
    public transient String moreAppsUrl;
    public transient int catalogId;

    // ---- screen ----
    public transient String adId;
    public transient String screenName;
    public transient String eventSource;
    public transient String categoryName;
    public transient String imagePath;
    public transient String shapePath;
    public transient Drawable brandingLogo;
    public transient boolean isFromEditor;
    public transient boolean isEditingEnabled;
    public transient boolean isPurchased;
    public transient boolean isPremium;
    public transient boolean premium;
    public transient boolean noAds;
    public transient boolean offlineMode;
    public transient boolean isDarkTheme;
    public transient boolean useRoundedDialog;
    public transient boolean useNavigationPadding;
    public transient boolean useTransparentLoader;
    public transient boolean isBottomBarVisible = true;

    // ---- onboarding questionnaire (Gson) ----
    @SerializedName("app_id")
    @Expose
    private Integer app_id;

    @SerializedName("phase_list")
    @Expose
    private ArrayList<OnboardingPhase> phaseList;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static AppConfig current() {
        return getInstance();
    }

    public static AppConfig get() {
        return getInstance();
    }

    public StickerCropFragment getCropFragment() {
        return listener;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /** No ads for purchasers or when the host turned them off. */
    public boolean isNoAds() {
        return noAds || isPurchased || premium || isPremium;
    }

    public boolean isUseTransparentLoader() {
        return useTransparentLoader;
    }

    public String getMoreAppsUrl() {
        return moreAppsUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getAuthToken() {
        return authToken != null ? authToken : token;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public Integer getApp_id() {
        return app_id;
    }

    public ArrayList<OnboardingPhase> getPhaseList() {
        return phaseList;
    }
}
