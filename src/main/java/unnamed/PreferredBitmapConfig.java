package unnamed;

public enum PreferredBitmapConfig {
    /**
     * Prefer ARGB_8888 over other types.
     *
     * <p>Used by default.
     */
    PREFER_ARGB_8888,
    /**
     * Prefer RGB_565 over other types.
     */
    PREFER_RGB_565;

    /**
     * An alias for PREFER_ARGB_8888, the value documented as the default.
     */
    public static final PreferredBitmapConfig DEFAULT = PREFER_ARGB_8888;
}
