package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class FlowScopeHolder {
    public static final ContextElementKey contextKey;
    public final Repository repository;
    public final CoroutineScope scope;

    static {
        ImageUtils imageUtils = ImageUtils.CODE_7;
        // Created once and shared by every holder's scope.
        contextKey = new ContextElementKey(imageUtils, 1);
    }

    public FlowScopeHolder(Repository repository) {
        Dispatcher dispatcher = Dispatcher.instance;
        this.repository = repository;
        // Each holder gets its own scope running on Dispatcher.instance, with an error handler
        // element added.
        this.scope = CommonUtils.wrapIfMissing(ComparatorFactory.combine(contextKey, DispatcherProvider.element).plus(dispatcher).plus(new ErrorHandlerElement(null)));
    }
}
