/*
 * Adapts one of two targets, chosen by type, to a suspending single-value callback and to a
 * function reference. Type 0 passes each value to ImageStateHolder.applyState; any other type
 * sends it through the target CoroutineScope3's channel. Equality and hashing delegate to the
 * function reference built for the same type, so two wrappers match exactly when their references
 * do.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ReferenceWrapper implements EI, FunctionReferenceProvider {
    public final int type;
    public final Object target;

    public ReferenceWrapper(int type, Object objectRef) {
        this.type = type;
        this.target = objectRef;
    }

    @Override
    public final gM toFunctionReference() {
        switch (this.type) {
            case 0:
                return new v1(2, 4, ImageStateHolder.class, (ImageStateHolder) this.target, "updateState", "updateState(Lcoil3/compose/AsyncImagePainter$State;)V");
            default:
                return new SuspendFunctionReference(2, 0, CoroutineScope3.class, (CoroutineScope3) this.target, "send", "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;");
        }
    }

    @Override
    public final Object i(Object value, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.type) {
            case 0:
                ImageStateHolder.applyState((ImageStateHolder) target, (PainterHolder) value);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                return unit;
            default:
                Object objInvokeSuspend$send = ((CoroutineScope3) target).channel.sendValue(continuation, (FlowConfig) value);
                // A suspended send returns COROUTINE_SUSPENDED so the caller suspends too. Any
                // other result is replaced by Unit.
                if (objInvokeSuspend$send != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return objInvokeSuspend$send;
        }
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.type) {
            case 0:
                // Only objects that are both EI and FunctionReferenceProvider can be equal.
                // Comparing their references keeps equals consistent with hashCode below.
                if ((other instanceof EI) && (other instanceof FunctionReferenceProvider)) {
                    return toFunctionReference().equals(((FunctionReferenceProvider) other).toFunctionReference());
                }
                return false;
            default:
                if ((other instanceof EI) && (other instanceof FunctionReferenceProvider)) {
                    return toFunctionReference().equals(((FunctionReferenceProvider) other).toFunctionReference());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.type) {
            case 0:
                return toFunctionReference().hashCode();
            default:
                return toFunctionReference().hashCode();
        }
    }
}
