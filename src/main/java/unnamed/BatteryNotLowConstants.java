/*
 * Holds one integer constant, set to zero in the static initializer after a prefixed log tag is
 * built and null-checked.
 */
package unnamed;

import androidx.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public abstract class BatteryNotLowConstants {
    public static final int DEFAULT_VALUE;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("BatteryNotLowTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"BatteryNotLowTracker\")");
        DEFAULT_VALUE = 0;
    }
}
