package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Static holder: material3's IconButton in its compiled-call shape, and the code point tests of
 * the handwriting delete gesture (Compose foundation's).
 */
public final class UiSupport {
    private UiSupport() {
    }

    public static void iconButton(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Function2 content, Composer composer, int changed, int defaults) {
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults);
    }

    /** Whitespace (including the no-break space) that is not a line or paragraph break. */
    public static boolean isSpaceChar(int codePoint) {
        return isWhitespace(codePoint) && !isNewline(codePoint);
    }

    /**
     * The gesture widens over spaces next to this: whitespace (line breaks included) or, with
     * isPunctuationChar, punctuation.
     */
    public static boolean isWordChar(int codePoint) {
        return isWhitespace(codePoint);
    }

    public static boolean isPunctuationChar(int codePoint) {
        int type = Character.getType(codePoint);
        return type == Character.CONNECTOR_PUNCTUATION || type == Character.DASH_PUNCTUATION
                || type == Character.END_PUNCTUATION || type == Character.FINAL_QUOTE_PUNCTUATION
                || type == Character.INITIAL_QUOTE_PUNCTUATION || type == Character.OTHER_PUNCTUATION
                || type == Character.START_PUNCTUATION;
    }

    private static boolean isWhitespace(int codePoint) {
        return Character.isWhitespace(codePoint) || codePoint == 160;
    }

    private static boolean isNewline(int codePoint) {
        int type = Character.getType(codePoint);
        return type == Character.PARAGRAPH_SEPARATOR || type == Character.LINE_SEPARATOR || codePoint == 10;
    }
}
