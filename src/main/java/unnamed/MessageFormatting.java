package unnamed;

import android.util.Log;

// Static holder: an R8-outlined log message, "$prefix$value$suffix" logged with android.util.Log
// under the name given last.
public final class MessageFormatting {
    private MessageFormatting() {
    }

    public static void checkedConcat(String prefix, int value, String suffix, String tag) {
        Log.d(tag, prefix + value + suffix);
    }
}
