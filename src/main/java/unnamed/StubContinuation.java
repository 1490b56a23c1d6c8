/*
 * Two fixed continuations. COMPLETED rejects any use by throwing IllegalStateException from
 * getContext and resumeWith, and reports the same message from toString. RESUMED returns a shared
 * context and accepts and ignores every result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class StubContinuation implements Continuation {
    public static final StubContinuation COMPLETED = new StubContinuation(0);
    public static final StubContinuation RESUMED = new StubContinuation(1);
    /**
     * 0 behaves as COMPLETED; any other value behaves as RESUMED.
     */
    public final int kind;

    public StubContinuation(int kind) {
        this.kind = kind;
    }

    private final void discard(Object value) {}

    @Override
    public final CoroutineContext getContext() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return CoroutineContexts.INSTANCE;
        }
    }

    @Override
    public final void resumeWith(Object result) {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                // Results, failures included, are dropped without effect.
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "This continuation is already complete";
            default:
                return super.toString();
        }
    }
}
