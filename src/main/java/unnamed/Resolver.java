package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface Resolver extends BaseTask {
	/**
	 * The continuation argument lets implementations suspend while resolving.
	 */
	Object resolve(LayoutProvider layoutProvider, LazyProvider lazyProvider, ContinuationImpl interceptingContinuation);
}
