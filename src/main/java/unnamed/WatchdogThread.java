package unnamed;

/**
 * The daemon thread that fires Action2 timeouts. It ends once the queue stayed empty for the
 * idle timeout (awaitTimeout then hands back the head sentinel).
 */
public final class WatchdogThread extends Thread {
    public WatchdogThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        while (true) {
            try {
                Action2 timedOut;
                Action2.lock.lock();
                try {
                    timedOut = TlsPlatformUtil.awaitTimeout();
                    if (timedOut == Action2.head) {
                        Action2.head = null;
                        return;
                    }
                } finally {
                    Action2.lock.unlock();
                }
                // Called outside the lock, so a slow callback does not hold up other timeouts.
                if (timedOut != null) {
                    timedOut.timedOut();
                }
            } catch (InterruptedException ignored) {
                // keep watching
            }
        }
    }
}
