/*
 * Coroutine body that builds a PanicWiper from the application context and calls panic on it. Any
 * Exception is logged and swallowed, so the coroutine always completes with Unit.
 */
package unnamed;

import android.content.Context;

import com.torrara.noghteha.NoghtehaApplication;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InterruptedWipeResumer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoghtehaApplication application;

    public InterruptedWipeResumer(NoghtehaApplication secureNoghtehaApplication, Continuation continuation) {
        super(2, continuation);
        this.application = secureNoghtehaApplication;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Binds a fresh instance to the new continuation; the scope argument is not kept.
        return new InterruptedWipeResumer(this.application, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke creates a new instance and runs it with Unit, so no state carries over
        // between invocations.
        return ((InterruptedWipeResumer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        bX.is(obj);
        try {
            CoroutineScope appCoroutineScope = PanicWiper.scope;
            Context context = this.application;
            hT.s(context, "context");
            // The application-level context is taken from the given application before it is
            // handed to the wiper.
            Context applicationContext = context.getApplicationContext();
            hT.r(applicationContext, "getApplicationContext(...)");
            // Passes null for every constructor parameter other than the context.
            new PanicWiper(applicationContext, null, null, null, null, null, null, null, null, null, null).panic();
        } catch (Exception e) {
            PD.u("SECURITY: Failed to resume interrupted wipe: ", e.getMessage(), "NoghtehaApplication", e);
        }
        return Unit.INSTANCE;
    }
}
