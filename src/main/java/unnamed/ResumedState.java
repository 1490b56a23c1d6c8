/*
 * Exceptional coroutine completion state that carries an int flag updated atomically through
 * RESUMED_UPDATER.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlinx.coroutines.CompletedExceptionally;

public final class ResumedState extends CompletedExceptionally {
    // Updates _resumed$volatile, which it finds by name.
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumedState.class,
            "_resumed$volatile");
    /**
     * The field must stay a volatile int with exactly this name. The updater rejects any other
     * field when the class initializes.
     */
    private volatile int _resumed$volatile;

    public ResumedState(Throwable cause, boolean idempotent) {
        super(cause, idempotent);
    }
}
