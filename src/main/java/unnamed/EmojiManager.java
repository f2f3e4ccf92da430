package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * The app's emoji support: the shared EmojiCompat instance. It throws IllegalStateException when
 * EmojiCompat has not been set up yet.
 */
public final class EmojiManager {
    private EmojiManager() {
    }

    public static EmojiCompat getInstance() {
        return EmojiCompat.get();
    }
}
