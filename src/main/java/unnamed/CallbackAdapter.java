/*
 * Adapts a three-argument call to one of two targets, chosen by the mode fixed at construction.
 * Modes 0 and 1 pass an undelivered element and a coroutine context to the onUndeliveredElement
 * callback of the receiving BufferedChannel, through StringResources.invokeSafely. Mode 1 first
 * unwraps the element from a SafeValue. Any other mode passes a statement, a count and a
 * continuation to RowConverter.convertRows on the receiver. The receiver's type must match the
 * mode, or the cast in invoke throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferedChannel;

public final class CallbackAdapter extends FunctionReferenceImpl implements Function3 {
    /**
     * Selects the branch in invoke: 0 and 1 expect a BufferedChannel receiver, and any other value
     * expects a RowConverter.
     */
    public final int mode;

    public CallbackAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.mode) {
            case 0:
                Throwable cause = (Throwable) first;
                CoroutineContext context = (CoroutineContext) third;
                Function1 callback = ((BufferedChannel) this.receiver).onUndeliveredElement;
                // Throws if the channel was built without an undelivered-element callback, so
                // modes 0 and 1 need a channel that has one.
                Intrinsics.checkNotNull(callback);
                StringResources.invokeSafely(callback, second, context);
                return Unit.INSTANCE;
            case 1:
                Throwable cause2 = (Throwable) first;
                Object value = ((SafeValue) second).value;
                CoroutineContext context2 = (CoroutineContext) third;
                Function1 callback2 = ((BufferedChannel) this.receiver).onUndeliveredElement;
                Intrinsics.checkNotNull(callback2);
                // The element is unwrapped from the SafeValue and must be non-null, or the next
                // check throws.
                Object element = SafeValue.valueOrNull(value);
                Intrinsics.checkNotNull(element);
                StringResources.invokeSafely(callback2, element, context2);
                return Unit.INSTANCE;
            default:
                SqlStatement2 statement = (SqlStatement2) first;
                int count = ((Number) second).intValue();
                Continuation continuation = (Continuation) third;
                return ((RowConverter) this.receiver).convertRows(statement, count, continuation);
        }
    }
}
