package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class MainDispatcher {
    public static final DelaySupport main;

    static {
        DelaySupport delay;
        int cpuCount = ProcessorInfo.CPU_COUNT;
        String str = null;
        try {
            // A SecurityException here is treated the same as an unset property.
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        // Only "true", in any letter case, leads away from FallbackDelay. An unset property or any
        // other value selects it.
        if (str != null ? !Boolean.parseBoolean(str) : true) {
            delay = FallbackDelay.INSTANCE;
        } else {
            CoroutineDispatcher coroutineDispatcher = Dispatchers.Default;
            MainDispatcherBase dispatcher = MainDispatcherHolder.dispatcher;
            // This cast requires the main dispatcher to be a HandlerDispatcher while the class
            // initializes.
            HandlerDispatcher immediate = ((HandlerDispatcher) dispatcher).immediate;
            if (dispatcher instanceof DelaySupport) {
                delay = (DelaySupport) dispatcher;
            } else {
                delay = FallbackDelay.INSTANCE;
            }
        }
        main = delay;
    }
}
