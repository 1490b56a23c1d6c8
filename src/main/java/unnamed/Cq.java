package unnamed;

import androidx.compose.runtime.Composer;

// Short-named static holder: Composer.Companion.getEmpty(), the marker rememberedValue() returns
// for a slot that holds nothing yet.
public final class Cq {
    private Cq() {
    }

    public static final Object b = Composer.Companion.getEmpty();
}
