package unnamed;

import android.util.Log;

// The debug log of the mesh and relay code: hands messages on to android.util.Log. A message given in
// parts is joined in order and the string after the parts is the tag; one-string calls use TAG.
public final class DebugLog {
    public static final String TAG = "Noghteha";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    // The app writes a peer's lines as "[peerID] message".
    public static void debug(String tag, String message, String peerId) {
        Log.d(tag, "[" + peerId + "] " + message);
    }

    public static void debug(String prefix, Object value, String suffix, String tag) {
        Log.d(tag, prefix + value + suffix);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String prefix, Object value, String tag) {
        Log.e(tag, prefix + value);
    }

    // A peer's link came up or went away.
    public void record(String peerId) {
        Log.d(TAG, "Peer connection event: " + peerId);
    }

    public static void peerDiscovered(String peerId) {
        Log.d(TAG, "Peer discovered: " + peerId);
    }
}
