package unnamed;

import android.util.Log;

// Static holder: R8-outlined Kotlin code (data-class hashCode steps, and log messages built in a
// StringBuilder whose text goes to android.util.Log under the name given last).
public final class CommonHelpers {
    private CommonHelpers() {
    }

    // One data-class hashCode step: (acc + value.hashCode()) * multiplier.
    public static int hashBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    // "$builder$value$suffix", logged.
    public static void appendTail(StringBuilder builder, int value, String suffix, String tag) {
        builder.append(value);
        builder.append(suffix);
        Log.d(tag, builder.toString());
    }
}
