/*
 * Static wrappers that pass a tag and message straight to android.util.Log at debug, info, warning
 * or error level; the private constructor keeps the class from being instantiated.
 */
package unnamed;

import android.util.Log;

/** Tagged log of the mesh layer (PeerManager, BluetoothMeshService, ...), android.util.Log style. */
public final class MeshLog {
    private MeshLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Also hands the throwable to Log.e, which logs its stack trace after the message.
     */
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
