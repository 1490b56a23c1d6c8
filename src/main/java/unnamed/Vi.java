/*
 * Cancel listener whose action depends on kind. Kind 0 cancels a ScheduledFuture without
 * interrupting it if it is running, kind 1 passes the cause to a function, and any other kind
 * refreshes a Refreshable. toString names the same three variants, showing the future, the
 * function's simple class name with this listener's hex address, or the refreshable.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import kotlin.jvm.functions.Function1;

public final class Vi implements CancelListener {
    public final int kind;
    public final Object handle;

    public Vi(int i, Object handle) {
        this.kind = i;
        this.handle = handle;
    }

    @Override
    public final void onCancel(Throwable cause) {
        switch (this.kind) {
            case 0:
                ((ScheduledFuture) this.handle).cancel(false);
                return;
            case 1:
                ((Function1) this.handle).invoke(cause);
                return;
            default:
                ((Refreshable) this.handle).refresh();
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) this.handle) + "]";
            case 1:
                return "CancelHandler.UserSupplied[" + ((Function1) this.handle).getClass().getSimpleName() + "@" + CommonUtils.hexAddress(this) + "]";
            default:
                return "DisposeOnCancel[" + ((Refreshable) this.handle) + "]";
        }
    }
}
