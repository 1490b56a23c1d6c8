/*
 * Abstract coroutine dispatcher that can be closed; each subclass must supply an Executor through
 * getExecutor.
 */
package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class SerialExecutorHolder extends CoroutineDispatcher implements Closeable, AutoCloseable {
    static {
        Checks.checkParameter(CoroutineDispatcher.Key, "baseKey");
    }

    public abstract Executor getExecutor();
}
