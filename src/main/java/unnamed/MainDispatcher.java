/*
 * Chooses, once at class initialization, the Delay implementation used for coroutine timing. The
 * main dispatcher is tried only when the system property kotlinx.coroutines.main.delay parses as
 * true. DefaultExecutor is used when the property is absent, false or unreadable, or when the
 * loaded main dispatcher does not implement Delay.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public abstract class MainDispatcher {
    public static final Delay main;

    static {
        Delay delay;
        int cpuCount = ProcessorInfo.CPU_COUNT;
        String str = null;
        // A SecurityException while reading the property is swallowed, so the property counts as
        // unset and DefaultExecutor is used.
        try {
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        if (str != null ? !Boolean.parseBoolean(str) : true) {
            delay = DefaultExecutor.INSTANCE;
        } else {
            CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher dispatcher = MainDispatcherLoader.dispatcher;
            // This cast applies only when the main dispatcher is a HandlerDispatcher while the class
            // initializes.
            HandlerDispatcher immediate = dispatcher instanceof HandlerDispatcher ? ((HandlerDispatcher) dispatcher).getImmediate() : null;
            if (dispatcher instanceof Delay) {
                delay = (Delay) dispatcher;
            } else {
                delay = DefaultExecutor.INSTANCE;
            }
        }
        main = delay;
    }
}
