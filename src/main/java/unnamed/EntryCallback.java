/*
 * Function that receives a back stack entry. It marks both shared BoolRef flags true, then passes
 * the entry, the stored saveState flag and the outbox to NavigationController.handleEntry. The
 * flags live in BoolRef objects passed in from outside, so code holding the same refs sees the
 * change.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EntryCallback implements Function1 {
    public final BoolRef receivedRef;
    public final BoolRef poppedRef;
    public final NavigationController navigationController;
    public final boolean saveState;
    public final Outbox outbox;

    public EntryCallback(BoolRef receivedRef, BoolRef poppedRef, NavigationController navigationController, boolean saveState, Outbox outbox) {
        this.receivedRef = receivedRef;
        this.poppedRef = poppedRef;
        this.navigationController = navigationController;
        this.saveState = saveState;
        this.outbox = outbox;
    }

    @Override
    public final Object invoke(Object p0) {
        BackStackEntry2 backStackEntry = (BackStackEntry2)p0;
        hT.s(backStackEntry, "entry");
        // Both flags are set before handleEntry runs, so they are already true even if that call
        // throws.
        this.receivedRef.value = true;
        this.poppedRef.value = true;
        this.navigationController.handleEntry(backStackEntry, this.saveState, this.outbox);
        return Unit.INSTANCE;
    }
}
