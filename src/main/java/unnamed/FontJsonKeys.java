package unnamed;

/**
 * Font JSON key names, passed in this order to EmojiEditTextDelegate.of.
 */
public abstract class FontJsonKeys {
    public static final EmojiEditTextDelegate KEYS;

    static {
        KEYS = EmojiEditTextDelegate.of("fFamily", "fName", "fStyle", "ascent");
    }
}
