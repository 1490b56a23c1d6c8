package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * The emoji font loader (androidx.emoji2 EmojiCompat) as the emoji initializer task calls it.
 */
public final class EmojiSupport {
    private EmojiSupport() {
    }

    public static boolean isConfigured() {
        return EmojiCompat.isConfigured();
    }

    public static EmojiCompat get() {
        return EmojiCompat.get();
    }
}
