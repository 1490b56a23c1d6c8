/*
 * Coroutine body that shows the stored message as a long toast in the given application context.
 * invoke builds a fresh instance through create with the new continuation and runs its body at
 * once. The body never suspends, so it returns Unit after the toast is shown.
 */
package unnamed;

import android.app.Application;
import android.widget.Toast;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowToastJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Application application;
    public final String message;

    public ShowToastJob(Application application, String str, Continuation continuation) {
        super(2, continuation);
        this.application = application;
        this.message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastJob(this.application, this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowToastJob job = (ShowToastJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        bX.is(obj);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.application, this.message, 1).show();
        return Unit.INSTANCE;
    }
}
