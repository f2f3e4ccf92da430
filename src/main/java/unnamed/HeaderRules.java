package unnamed;

/**
 * Rules about HTTP headers.
 */
public final class HeaderRules {

    private HeaderRules() {
    }

    /** Headers whose values are secret and must not appear in messages or logs. */
    public static boolean isSensitive(String name) {
        return name != null && (name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie"));
    }
}
