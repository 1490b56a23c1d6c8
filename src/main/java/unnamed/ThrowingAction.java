/*
 * FlowCollector whose emit never emits: every call throws the throwable given at construction,
 * whatever value is passed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrowingAction implements FlowCollector {
    public final Throwable throwable;

    public ThrowingAction(Throwable th) {
        this.throwable = th;
    }

    @Override // unnamed.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        try {
            // A null throwable makes this throw NullPointerException, which is rethrown the same
            // way.
            throw this.throwable;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so any Throwable, checked or not, leaves here unchanged, and the
        // method never returns.
        throw (T) thrown;
    }
}
