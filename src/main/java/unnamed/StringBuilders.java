package unnamed;

/**
 * String building shorthands.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A builder that starts with text. */
    public static StringBuilder of(String text) {
        return new StringBuilder(String.valueOf(text));
    }

    /** builder with value and suffix appended, as a string ("25%"). */
    public static String appendWithSuffix(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
