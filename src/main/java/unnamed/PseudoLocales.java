/*
 * Loading the class builds the en-XA and ar-XB locales without keeping them; DEFAULT_VALUE is
 * always 0.
 */
package unnamed;

import java.util.Locale;

public abstract class PseudoLocales {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
