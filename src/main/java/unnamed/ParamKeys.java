package unnamed;

/**
 * Key sets built once at class load and shared by every use.
 */
public abstract class ParamKeys {
    public static final EmojiEditTextDelegate effectKeys = EmojiEditTextDelegate.of("ef");

    public static final EmojiEditTextDelegate typeValueKeys = EmojiEditTextDelegate.of("ty", "v");
}
