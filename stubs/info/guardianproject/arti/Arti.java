// Stand-in for Arti's (Tor's) library entry point from info.guardianproject.arti, which is not served;
// only the members the app's copies of Arti's own code call.
package info.guardianproject.arti;

public final class Arti {
    private Arti() {
    }

    /** Arti's default log sink (no listener set): the line goes to the Android log. */
    public static void d(String line) {
        android.util.Log.i("Arti", line);
    }
}
