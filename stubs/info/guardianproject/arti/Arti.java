// Stand-in for Arti's (Tor's) library entry point from info.guardianproject.arti, which is not served;
// only the members the app's copies of Arti's own code call.
package info.guardianproject.arti;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Arti {
    /** Arti's runtime thread: its tasks run one after another, off the caller's thread. */
    private static final ExecutorService runtime = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "arti-stand-in-runtime");
        t.setDaemon(true);
        return t;
    });

    private Arti() {
    }

    /** Runs task on Arti's runtime thread (ExecutorDispatcher variant 1). */
    public static void dispatch(Runnable task) {
        runtime.execute(task);
    }

    /**
     * Arti's bootstrap, run on its runtime thread (ArtiTask 0): reports the SOCKS port and then a
     * usable guard for the proxy started last, as long as it has not been stopped meanwhile.
     */
    public static void b() {
        ArtiProxy.bootstrap();
    }

    /** Arti's default log sink (no listener set): the line goes to the Android log. */
    public static void d(String line) {
        android.util.Log.i("Arti", line);
    }
}
