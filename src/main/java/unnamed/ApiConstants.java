package unnamed;

/**
 * Server addresses of the catalog, search and social scheduling calls (all built on
 * {@link ServerConfig#baseUrl()}), their timeouts, and a few values the editor screens share while
 * the app runs.
 */
public final class ApiConstants {
    private ApiConstants() {
    }

    private static final String API_BASE = ServerConfig.baseUrl();

    // ---- content locations: relative paths in templates are resolved against these ----
    public static final String baseUrl = AppConstants3.baseUrl;
    public static final String imageBaseUrl = AppConstants3.IMAGE_BASE_URL;
    /** Videos of the user trust (testimonial) section of the paywall. */
    public static final String trustVideoBaseUrl = AppConstants3.videoBaseUrl;

    // ---- catalogs and search ----
    /** Catalogs of a sub category (signed-in users). */
    public static final String API_URL = API_BASE + "/api/get-catalogs-by-sub-category";
    /** Catalogs of a sub category without a session. */
    public static final String PUBLIC_CATALOG_URL = API_BASE + "/api/get-public-catalogs";
    public static final String CATALOG_URL = API_BASE + "/api/public/api/doLoginForGuest";
    public static final String catalogUrl = PUBLIC_CATALOG_URL;
    public static final String CATALOG_CONTENT_URL = API_BASE + "/api/get-catalog-content";
    /** Patterns of a sub category. */
    public static final String patternsApiName = API_URL;
    public static final String SEARCH_API_URL = API_BASE + "/api/search";
    public static final String POPULAR_TAGS_URL = API_BASE + "/api/popular-tags";
    public static final String SUGGESTED_TAGS_URL = API_BASE + "/api/suggested-tags";
    /** Session token refresh. */
    public static final String TOKEN_URL = CATALOG_URL;

    // ---- social channels ----
    public static final String ADD_CHANNEL_URL = API_BASE + "/api/add-channel";
    public static final String ADD_PERSONAL_PROFILE_CHANNEL_URL = API_BASE + "/api/add-personal-profile-channel";
    public static final String LINKEDIN_PERSONAL_PROFILE_CHANNEL_URL = API_BASE + "/api/linkedin-personal-profile-channel";
    public static final String ALL_USER_CHANNEL_URL = API_BASE + "/api/all-user-channel";
    public static final String DELETE_CHANNEL_URL = API_BASE + "/api/delete-channel";
    public static final String RECONNECT_CHANNEL_URL = API_BASE + "/api/reconnect-channel";
    public static final String SOCIAL_CHANNEL_DETAIL_URL = API_BASE + "/api/social-channel-detail";

    // ---- posts ----
    public static final String CREATE_POST_URL = API_BASE + "/api/create-post";
    public static final String SUBMIT_POST_URL = API_BASE + "/api/submit-post";
    public static final String POST_NOW_URL = API_BASE + "/api/post-now";
    public static final String SCHEDULE_POST_URL = API_BASE + "/api/schedule-post";
    public static final String UPDATE_SCHEDULE_POST_URL = API_BASE + "/api/update-schedule-post";
    public static final String DELETE_SCHEDULE_POST_URL = API_BASE + "/api/delete-schedule-post";
    public static final String POST_DETAILS_URL = API_BASE + "/api/post-details";
    public static final String UPDATE_INSTAGRAM_REMAINDER_POST_STATUS_URL = API_BASE + "/api/update-instagram-remainder-post-status";

    // ---- requests ----
    /** Platform id sent with requests (1 = Android). */
    public static final Integer PLATFORM = AppConstants3.PLATFORM;
    /** Initial timeout (ms) of ordinary requests. */
    public static final int REQUEST_TIMEOUT = AppConstants3.REQUEST_TIMEOUT;
    public static final Integer REQUEST_TIMEOUT_MS = REQUEST_TIMEOUT;
    public static final Integer RETRY_COUNT = REQUEST_TIMEOUT;
    public static final int maxRetries = REQUEST_TIMEOUT;
    /** Posting right away waits on the social networks, so it gets longer. */
    public static final Integer POST_NOW_TIMEOUT_MS = 120000;

    // ---- editor ----
    /** isFree value of a free item. */
    public static final int FREE_FLAG = AppConstants3.isFreeItem;
    public static final int defaultFree = FREE_FLAG;
    /** Pages a free user may keep in one design. */
    public static final int freePageLimit = AppConstants3.freePageLimit;
    /** Sizes that can be picked at once in the canvas resize sheet. */
    public static final int maxSelections = 5;
    /** Sizes picked in the open canvas resize sheet; 0 when it is closed. */
    public static int selectedCount = 0;
    /** The page last shown in the editor. */
    public static int selectedPageIndex = 0;
    /** Set once the current design has been exported. */
    public static boolean isDesignExported = false;
    /** Whether the paywall shows the Google trial wording. */
    public static boolean isGoogleTrialCopy = false;
    public static final String logTag = "ApiConstants";
}
