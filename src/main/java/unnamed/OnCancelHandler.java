/*
 * Completion callback that runs onCancel.get() if the Future has not finished by the time it is
 * invoked. The Throwable argument is not inspected, and both kinds behave the same.
 */
package unnamed;

import java.util.concurrent.Future;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnCancelHandler extends Lambda implements Function1 {
    public final int kind;
    public final Future job;
    public final ValueSupplier onCancel;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                // isDone is also true after cancellation or failure, so those cases do not trigger
                // onCancel.
                if (!this.job.isDone()) {
                    this.onCancel.get();
                }
                return Unit.INSTANCE;
            default:
                Throwable th2 = (Throwable) obj;
                if (!this.job.isDone()) {
                    this.onCancel.get();
                }
                return Unit.INSTANCE;
        }
    }

    public OnCancelHandler(Future sheetConfig, ValueSupplier valueSupplier, int i) {
        super(1);
        this.kind = i;
        this.job = sheetConfig;
        this.onCancel = valueSupplier;
    }
}
