package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

// Short-named static holder: kotlin.coroutines.intrinsics createCoroutineUnintercepted (sequence builder).
public final class QS0 {
    // Parameters are reordered: block.createCoroutineUnintercepted(receiver, completion).
    public static <R, T> Continuation<Unit> v(R receiver, Continuation<? super T> completion,
            Function2<? super R, ? super Continuation<? super T>, ?> block) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}
