/*
 * Holds a shared ISO-8859-1 Charset constant alongside a public, mutable HttpRequest field.
 */
package unnamed;

import java.nio.charset.Charset;

public final class CharsetHolder {
    /**
     * ISO-8859-1 charset.
     */
    public static final Charset LATIN_1 = Charset.forName("ISO-8859-1");

    public HttpRequest state;

    public CharsetHolder() {
    }
}
