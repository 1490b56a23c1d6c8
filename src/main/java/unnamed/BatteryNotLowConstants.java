package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class BatteryNotLowConstants {
    public static final int DEFAULT_VALUE;

    static {
        String tagWithPrefix = ImageUtils.tagWithPrefix("BatteryNotLowTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"BatteryNotLowTracker\")");
        DEFAULT_VALUE = 0;
    }
}
