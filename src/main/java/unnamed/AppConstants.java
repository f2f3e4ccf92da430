package unnamed;

public abstract class AppConstants {
    public static final int DEFAULT_INDEX;
    /** Guest login, AI caption and AI hashtag addresses, built on the one server setting. */
    public static final String guestLoginUrl = ServerConfig.baseUrl() + "/api/public/api/doLoginForGuest";
    public static final String aiCaptionUrl = ServerConfig.baseUrl() + "/api/public/api/generateAiCaption";
    public static final String aiHashTagUrl = ServerConfig.baseUrl() + "/api/public/api/generateAiHashTag";
    /** Volley timeout of the AI tool requests. */
    public static final int timeoutMs = 60000;
    /** Gradient types, as GradientColor stores them: linear, radial, sweep. */
    public static final Integer GRADIENT_TYPE_A = 0;
    public static final Integer GRADIENT_TYPE_B = 1;
    public static final Integer GRADIENT_TYPE_C = 2;
    /** The brand frame styles, numbered from 1. */
    public static final int[] BRAND_FRAMES = AppConstants3.FRAMES;
    /** A post's image limit when the post config gives none. */
    public static final int defaultMaxImageCount = AppConstants2.MAX_MULTIPLE_IMAGE;
    public static final float DEFAULT_OPACITY = 100.0f;
    public static int selectedPosition = -1;

    static {
        // Runs once, on first use of the class.
        DEFAULT_INDEX = 0;
        androidx.core.view.WindowInsetsCompat.CONSUMED.isConsumed();
    }
}
