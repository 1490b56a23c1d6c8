/*
 * Adapts an OkHttp call's callback to a coroutine continuation, and also serves as a one-argument
 * function that cancels the call. A response resumes the continuation with the Response, and a
 * failure resumes it with a Result failure holding the IOException.
 */
package unnamed;

import java.io.IOException;
import kotlin.coroutines.Continuation;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackBridge implements Callback, Function1 {
    public final Call call;
    public final Continuation continuation;

    public CallbackBridge(Call realCall, Continuation continuation) {
        this.call = realCall;
        this.continuation = continuation;
    }

    @Override
    public final void onResponse(Call realCall, Response result) {
        this.continuation.resumeWith(result);
    }

    @Override
    public final void onFailure(Call realCall, IOException iOException) {
        // A failure on a call that was already cancelled does not resume the continuation at all.
        if (realCall.isCanceled()) {
            return;
        }
        Continuation callback2 = this.continuation;
        callback2.resumeWith(ResultKt.createFailure(iOException));
    }

    @Override
    public final Object invoke(Object obj) {
        // The Throwable argument is ignored; the HTTP call is cancelled, any exception from cancel
        // is swallowed, and Unit is returned either way.
        Throwable th = (Throwable) obj;
        try {
            this.call.cancel();
            return Unit.INSTANCE;
        } catch (Throwable unused) {
            return Unit.INSTANCE;
        }
    }
}
