/*
 * Abstract base for a step with a fixed integer width and height that each subclass carries out in
 * draw.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import kotlin.jvm.internal.Reflection;

public abstract class DrawStep {
    public final int width;
    public final int height;

    public DrawStep(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void draw(cn owner, Applier target, SlotWriter layoutCoordinates, RememberManager graphicsLayer);

    @Override
    public final String toString() {
        String d = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
        // Kotlin gives anonymous classes no simple name, so an empty string is returned for them.
        return d == null ? "" : d;
    }

    /**
     * Bit 1 of defaults zeroes width and bit 2 zeroes height; for example, defaults 3 with (40,
     * 20) gives (0, 0), and defaults 2 gives (40, 0).
     */
    public DrawStep(int width, int height, int defaults) {
        this((defaults & 1) != 0 ? 0 : width, (defaults & 2) != 0 ? 0 : height);
    }
}
