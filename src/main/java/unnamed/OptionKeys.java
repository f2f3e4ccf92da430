package unnamed;

public abstract class OptionKeys
{
    /**
     * Built once at class load from three two-letter keys.
     */
    public static final EmojiEditTextDelegate KEYS = EmojiEditTextDelegate.buildJsStringLiteral("nm", "hd", "it");
};
