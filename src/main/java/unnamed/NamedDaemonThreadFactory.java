/*
 * ThreadFactory whose variant picks the thread name. Variant 0 names threads CourierPreferences; 1
 * and any other value name them MessageRouter-Persistence. Every thread it creates is a daemon, so
 * it does not keep the JVM running.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that creates named daemon threads.
 */
public final class NamedDaemonThreadFactory implements ThreadFactory {
    public final int variant;

    public NamedDaemonThreadFactory(int i) {
        variant = i;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        Thread t;
        switch (this.variant) {
            case 0:
                t = new Thread(r, "CourierPreferences");
                t.setDaemon(true);
                return t;
            case 1:
                t = new Thread(r, "MessageRouter-Persistence");
                t.setDaemon(true);
                return t;
            default:
                t = new Thread(r, "MessageRouter-Persistence");
                t.setDaemon(true);
                return t;
        }
    }
}
