package unnamed;

import android.os.Bundle;

/**
 * Small string helpers for analytics event names and log lines.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    /**
     * Puts {@code value} under {@code key} in the bundle and returns a builder that starts with
     * {@code prefix}, so the caller can append the rest of the event name.
     */
    public static StringBuilder putStringAndBuild(String key, String value, Bundle bundle, String prefix) {
        bundle.putString(key, value);
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        return builder;
    }

    /** Joins four parts into one string; a null part is written as "null", like concatenation. */
    public static String join(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
