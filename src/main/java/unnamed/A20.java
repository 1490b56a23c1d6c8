package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

// Short-named static holder: kotlinx.coroutines.Dispatchers.Main (MainDispatcherLoader.dispatcher).
public final class A20 {
    public static final MainCoroutineDispatcher b = Dispatchers.getMain();
}
