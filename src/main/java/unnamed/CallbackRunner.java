/*
 * Runs one deferred action, chosen by kind. Kind 0 hands id to the listener of a DatabaseHolder
 * when one is set. Kind 1 notifies a list of input handlers of a load result. Any other kind calls
 * cancel(id) on field h of a SystemForegroundService.
 */
package unnamed;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.List;

public final class CallbackRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final int id;

    /**
     * The argument order differs from the field order: the first int is the id and the second is
     * the kind.
     */
    public CallbackRunner(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.id = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BitMask bitMask = (BitMask) ((DatabaseHolder) this.target).listener;
                if (bitMask != null) {
                    bitMask.handleState(this.id);
                }
                return;
            case 1:
                ArrayList arrayList = (ArrayList) this.target;
                int size = arrayList.size();
                int i4 = this.id;
                int i5 = 0;
                // For kind 1, id carries the outcome: 1 calls onLoaded, any other value calls
                // onFailed. Each handler is called in list order.
                if (i4 != 1) {
                    while (i5 < size) {
                        ((AbstractInputHandler) arrayList.get(i5)).onFailed();
                        i5++;
                    }
                    return;
                }
                while (i5 < size) {
                    ((AbstractInputHandler) arrayList.get(i5)).onLoaded();
                    i5++;
                }
                return;
            default:
                ((SystemForegroundService) this.target).h.cancel(this.id);
                return;
        }
    }

    /**
     * Always builds a kind 1 runner. The list is copied, so later changes to the caller's list
     * don't change which handlers run. The Throwable is not stored.
     */
    public CallbackRunner(List list, int i, Throwable th) {
        this.kind = 1;
        LocationNotesUi.checkNotNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList(list);
        this.id = i;
    }
}
