/*
 * Holds a PrefetchScheduler chosen once at class load: a no-op when the lower-cased build
 * fingerprint is exactly robolectric, null otherwise.
 */
package unnamed;

import android.os.Build;
import androidx.compose.foundation.lazy.layout.PrefetchScheduler;

import java.util.Locale;

public abstract class RobolectricCheck {
    public static final PrefetchScheduler ROBOLECTRIC_SPEC;

    static {
        // Locale.ROOT makes the lower-casing independent of the device locale.
        String fingerprint = Build.FINGERPRINT.toLowerCase(Locale.ROOT);
        hT.r(fingerprint, "toLowerCase(...)");
        ROBOLECTRIC_SPEC = fingerprint.equals("robolectric") ? (PrefetchScheduler) request -> { } : null; // as Compose: under Robolectric prefetch requests are dropped
    }
}
