package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class SerialExecutorHolder extends KeyedBase implements Closeable, AutoCloseable {
    static {
        RuntimeChecks.checkParameter(KeyedBase.baseKey, "baseKey");
    }

    public abstract Executor getExecutor();
}
