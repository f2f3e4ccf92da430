/*
 * Walks a character sequence backwards by code point, reporting each one's Unicode bidi class; a
 * table built once caches the classes of code units below 1792. Callers set index before calling
 * previousType, which needs index above 0.
 */
package unnamed;

public final class BidiReverseIterator {
    public static final byte[] DIRECTIONALITY_TABLE;

    public int index;
    public char lastChar;
    public final int end;
    public final CharSequence text;

    static {
        byte[] bArr = new byte[1792];
        DIRECTIONALITY_TABLE = bArr;
        for (int i = 0; i < 1792; i++) {
            bArr[i] = Character.getDirectionality(i);
        }
    }

    public BidiReverseIterator(CharSequence charSequence) {
        this.text = charSequence;
        this.end = charSequence.length();
    }

    // Steps back over one code point and returns its bidi directionality.
    public final byte previousType() {
        CharSequence charSequence = text;
        char charAt = charSequence.charAt(index - 1);
        this.lastChar = charAt;
        // A low surrogate may end a pair: codePointBefore then returns the whole code point and
        // index drops by 2, or by 1 if the surrogate stands alone.
        if (Character.isLowSurrogate(charAt)) {
            int codePointBefore = Character.codePointBefore(charSequence, index);
            index -= Character.charCount(codePointBefore);
            return Character.getDirectionality(codePointBefore);
        }
        index--;
        char c = this.lastChar;
        return c < 1792 ? DIRECTIONALITY_TABLE[c] : Character.getDirectionality(c);
    }
}
