package unnamed;

import java.io.IOException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackBridge implements CallCallback, Function1 {
    public final RealCall call;
    public final Callback2 continuation;

    public CallbackBridge(RealCall realCall, Callback2 continuation) {
        this.call = realCall;
        this.continuation = continuation;
    }

    @Override
    public final void onResponse(RealCall realCall, Request result) {
        this.continuation.resumeWith(result);
    }

    /**
     * A failure on a canceled call is dropped, so cancellation does not resume the continuation
     * with an error.
     */
    @Override
    public final void onFailure(RealCall realCall, IOException iOException) {
        if (realCall.canceled) {
            return;
        }
        Callback2 callback2 = this.continuation;
        callback2.resumeWith(ResultKt.createFailure(iOException));
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        try {
            this.call.cancel();
            return Unit.INSTANCE;
        } catch (Throwable unused) {
            return Unit.INSTANCE;
        }
    }
}
