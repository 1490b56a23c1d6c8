package unnamed;

import android.util.Log;

// Static holder: R8-outlined log messages. The parts are joined in order and logged with
// android.util.Log under the name given last; join only builds the text.
public final class MessageText {
    private MessageText() {
    }

    public static void checkedConcat(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static void checkJoined(String a, String b, String c, String tag) {
        Log.d(tag, a + b + c);
    }

    public static String join(String a, String b, String c, int d, String e) {
        return a + b + c + d + e;
    }
}
