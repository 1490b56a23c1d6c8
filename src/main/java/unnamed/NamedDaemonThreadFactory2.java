/*
 * Creates threads that all share one configured name and daemon flag.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import kotlin.jvm.internal.Intrinsics;

public final class NamedDaemonThreadFactory2 implements ThreadFactory {
    public final boolean daemon;
    public final String name;

    public NamedDaemonThreadFactory2(String str, boolean z) {
        this.name = str;
        this.daemon = z;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        String str = this.name;
        // A null name fails this check on each call, before any thread is created.
        Intrinsics.checkNotNullParameter(str, "");
        Thread thread = new Thread(runnable, str);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
