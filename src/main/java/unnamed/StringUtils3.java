package unnamed;

/**
 * Character-sequence helpers in the manner of Kotlin's text functions: blank test, trimming of
 * whitespace (Unicode-aware) at both ends, substring search and character search.
 */
public final class StringUtils3 {

    private StringUtils3() {
    }

    /** True when the text is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i)) && !Character.isSpaceChar(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && isSpace(text.charAt(start))) {
            start++;
        }
        while (end >= start && isSpace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }

    /** True when {@code other} occurs in {@code text} (case-sensitive). */
    public static boolean contains(CharSequence text, CharSequence other) {
        return text.toString().contains(other);
    }

    /**
     * The index of the first {@code c} in {@code text} at or after {@code startIndex}, or -1.
     * With {@code ignoreCase} upper and lower case match. {@code flags} names which of the
     * optional arguments were given; all are passed here, so it is not read.
     */
    public static int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int flags) {
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == c || (ignoreCase && (Character.toUpperCase(ch) == Character.toUpperCase(c)
                    || Character.toLowerCase(ch) == Character.toLowerCase(c)))) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
