package unnamed;

import androidx.compose.runtime.Composer;

// Static holder: Composer.Companion.getEmpty(), the marker rememberedValue() returns for a slot
// that holds nothing yet.
public final class ComposerConstants {
    private ComposerConstants() {
    }

    public static final Object EMPTY = Composer.Companion.getEmpty();
    public static final Object Empty = EMPTY;
    public static final Object empty = EMPTY;
    public static final Object b = EMPTY;
}
