package unnamed;

/**
 * App-wide constants: server addresses (all built on {@link ServerConfig#baseUrl()}), request
 * timeouts, limits of free users, editor defaults, and a few static values the screens share while
 * the app runs (selected page/ratio positions, resource and font URL prefixes received from the
 * server).
 */
public final class AppConstants3 {

    private AppConstants3() {
    }

    private static final String API_BASE = ServerConfig.baseUrl();

    // ---- content locations (the server's resource prefix replaces these once it is known) ----
    public static String resourceBaseUrl = API_BASE + "/resource/";
    public static String resourceUrl = resourceBaseUrl;
    public static String fontBaseUrl = API_BASE + "/fonts/";
    public static String fontUrl = fontBaseUrl;
    public static final String baseUrl = API_BASE + "/resource/";
    public static final String IMAGE_BASE_URL = baseUrl;
    public static final String defaultBaseUrl = baseUrl;
    public static final String TEXTURE_BASE_URL = API_BASE + "/resource/texture/";
    public static final String FONT_BASE_URL = API_BASE + "/fonts/";
    public static final String videoBaseUrl = API_BASE + "/videos/";
    public static final String VIDEO_BASE_PATH = videoBaseUrl;

    // ---- API ----
    /** Guest sign-in: returns the session token the other catalog calls send. */
    public static final String GUEST_LOGIN_URL = API_BASE + "/api/public/api/doLoginForGuest";
    public static final String URL_LOGIN = GUEST_LOGIN_URL;
    public static final String SESSION_URL = GUEST_LOGIN_URL;
    public static final String loginUrl = GUEST_LOGIN_URL;
    public static final String LOGIN_URL = GUEST_LOGIN_URL;
    public static final String popularTagsUrl = GUEST_LOGIN_URL;
    public static final String TEMPLATE_API_URL = GUEST_LOGIN_URL;
    public static final String PUBLIC_PAGE_URL = GUEST_LOGIN_URL;
    public static final String PRELOAD_FEED_URL = GUEST_LOGIN_URL;
    public static final String CATALOG_URL = GUEST_LOGIN_URL;
    public static final String PUBLIC_TEMPLATES_URL = GUEST_LOGIN_URL;
    public static final String PUBLIC_URL = GUEST_LOGIN_URL;
    public static final String calendarUrl = GUEST_LOGIN_URL;
    public static final String categoriesUrl = GUEST_LOGIN_URL;
    public static final String patternUrl = GUEST_LOGIN_URL;
    public static final String ANALYTICS_EVENT_URL = API_BASE + "/api/analytics-event";
    public static final String API_URL = API_BASE + "/api/testimonial";
    public static final String CATALOG_LIST_URL = API_BASE + "/api/get-catalogs-by-sub-category";
    public static final String CATEGORY_LIST_URL = API_BASE + "/api/category-list";
    public static final String CHANNEL_LIST_URL = API_BASE + "/api/all-user-channel";
    public static final String GET_CATALOGS_URL = CATALOG_LIST_URL;
    public static final String INDUSTRY_LIST_URL = API_BASE + "/api/industry-list";
    public static final String INDUSTRY_PAGE_URL = API_BASE + "/api/industry-page";
    public static final String LOAD_TEMPLATE_URL = API_BASE + "/api/load-template";
    public static final String POPULAR_TAGS_URL = API_BASE + "/api/popular-tags";
    public static final String POST_LIST_URL = API_BASE + "/api/post-list";
    public static final String QUESTIONNAIRE_URL = API_BASE + "/api/questionnaire";
    public static final String SEARCH_API_URL = API_BASE + "/api/get-catalog-content";
    public static final String SEARCH_URL = API_BASE + "/api/blog-list";
    public static final String STICKER_SEARCH_URL = POPULAR_TAGS_URL;
    public static final String TAG_SEARCH_URL = API_BASE + "/api/tag-search";
    public static final String TEMPLATES_URL = API_BASE + "/api/templates";
    public static final String UPLOAD_URL = API_BASE + "/api/upload";
    public static final String URL_CATALOG_CONTENT = API_BASE + "/api/catalog-content";
    public static final String URL_JSON_BY_ID = API_BASE + "/api/json-by-id";
    public static final String blogListUrl = API_BASE + "/api/blog-list";
    public static final String postsUrl = API_BASE + "/api/posts";
    public static final String stickerSearchApi = SEARCH_API_URL;
    public static final String templateSearchUrl = API_BASE + "/api/template-search";
    public static final String templatesUrl = POPULAR_TAGS_URL;
    public static final String stickerSearchUrl = STICKER_SEARCH_URL;

    // ---- platform id sent with requests (1 = Android) ----
    public static final Integer PLATFORM = 1;
    public static final Integer platform = PLATFORM;
    public static final Integer PLATFORM_ID = PLATFORM;

    // ---- request timeouts (ms) ----
    public static final int REQUEST_TIMEOUT = 60000;
    public static final int RETRY_TIMEOUT_MS = REQUEST_TIMEOUT;
    public static final int TIMEOUT_MS = REQUEST_TIMEOUT;
    public static final int retryTimeoutMs = REQUEST_TIMEOUT;
    public static final int requestTimeout = REQUEST_TIMEOUT;
    public static final int maxRetries = REQUEST_TIMEOUT;
    public static final Integer REQUEST_TIMEOUT_MS = REQUEST_TIMEOUT;
    public static final Integer DEFAULT_TIMEOUT_MS = REQUEST_TIMEOUT;
    public static final Integer TIMEOUT = REQUEST_TIMEOUT;
    public static final Integer RETRY_COUNT = REQUEST_TIMEOUT;
    public static final Integer retryCount = REQUEST_TIMEOUT;

    // ---- free / pro ----
    /** isFree value of a free item. */
    public static final int isFreeItem = 1;
    public static final int isFreeSticker = isFreeItem;
    public static final int freeFlag = isFreeItem;
    /** isFree value of an item that comes from the user's brand kit. */
    public static final Integer IS_FREE_BRAND_KIT = 2;
    /** Pages a free user may keep in one design. */
    public static final int freePageLimit = 3;
    /** Highest page index of a design. */
    public static final int maxPageCount = 30;
    /** Pages that can be moved by dragging (the first ones). */
    public static final int reorderLimit = freePageLimit;
    /** Extra images of one social post. */
    public static final int maxImages = 9;
    public static final int maxColorCount = 10;

    // ---- AI hashtags ----
    public static final int MIN_HASH_TAG_COUNT = 5;
    public static final int MAX_HASH_TAG_COUNT = 30;
    public static final int MIN_VALUE = MIN_HASH_TAG_COUNT;
    public static final int MAX_VALUE = MAX_HASH_TAG_COUNT;

    // ---- background types passed back to the editor ----
    public static final int BG_TYPE_IMAGE = 1;
    public static final int SELECTED_IMAGE_TYPE = BG_TYPE_IMAGE;
    public static final int BG_TYPE_COLOR = 2;
    public static final int DEFAULT_INDEX = BG_TYPE_COLOR;
    public static final int defaultBackground = BG_TYPE_COLOR;
    public static final int defaultBackgroundOption = BG_TYPE_COLOR;
    public static final int newColorOffset = BG_TYPE_COLOR;
    public static final int existingColorOffset = BG_TYPE_COLOR;

    // ---- editor ----
    public static final String DEFAULT_COLOR_CODE = "#000000";
    /** Border width step of the border tool, percent. */
    public static final int borderPercent = 5;
    /** Brand frame styles, one page per style (1-based in the pager). */
    public static final int[] FRAMES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    public static final int[] BRAND_FRAME_STYLES = FRAMES;
    /** json id of the "+" (new design) card in the saved designs list. */
    public static final Integer PLUS_JSON_ID = -1;
    public static final long DEFAULT_ANIM_DURATION = 300L;
    /** Set to skip the exact-alarm/notification permission prompt. */
    public static final boolean ALARM_CHECK_DISABLED = false;

    // ---- about screen ----
    public static final int EASTER_EGG_STEP = 10;
    public static final int EASTER_EGG_TOTAL_STEPS = 10;

    // ---- state shared while the app runs ----
    public static int selectedPosition = 0;
    public static int previousPosition = 0;
    public static int currentPageIndex = -1;
    public static int pendingPageIndex = -1;
    public static int selectedRatioPosition = 0;
    public static int autoPostPageIndex = 0;
    public static int autoPostPageCount = 0;
    public static boolean refreshMyDesignList = false;
    public static boolean isGoogleTrialVariant = false;
}
