/*
 * Builds three constant key sets once, when the class loads, by passing fixed short names to
 * buildJsStringLiteral.
 */
package unnamed;

public abstract class PathKeys {
    public static final EmojiEditTextDelegate PATH_A = EmojiEditTextDelegate.buildJsStringLiteral("s", "a");
    public static final EmojiEditTextDelegate PATH_B = EmojiEditTextDelegate.buildJsStringLiteral("s", "e", "o", "r");
    public static final EmojiEditTextDelegate PATH_C = EmojiEditTextDelegate.buildJsStringLiteral("fc", "sc", "sw", "t", "o");
}
