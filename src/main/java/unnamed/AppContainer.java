/*
 * Creates one process-wide container lazily, using double-checked locking on a volatile field. Its
 * dispatcher owns a cached thread pool of daemon threads named AppContainer-1, AppContainer-2 and
 * so on, so no pool thread keeps the process alive.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared background dispatcher (ExecutorDispatcher variant 0 hands its tasks to its
 * executor): a pool of daemon threads, made once per process.
 */
public final class AppContainer {
    private static volatile AppContainer instance;

    public final Dispatcher dispatcher = new Dispatcher();

    private AppContainer() {
    }

    public static AppContainer get() {
        // The volatile is read once into a local, and the lock-held recheck stops two racing
        // threads from each creating a container.
        AppContainer current = instance;
        if (current == null) {
            synchronized (AppContainer.class) {
                current = instance;
                if (current == null) {
                    current = new AppContainer();
                    instance = current;
                }
            }
        }
        return current;
    }

    public static final class Dispatcher {
        private final AtomicInteger count = new AtomicInteger();

        /**
         * A cached pool reuses idle threads, starts new ones on demand and drops threads that stay
         * idle.
         */
        public final Executor executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "AppContainer-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }
}
