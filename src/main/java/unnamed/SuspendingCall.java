/*
 * Holds the state of a suspended Ob0.c call, keeping savedOwner, savedValue and label across
 * suspension; invokeSuspend stores the resumed value and re-enters Ob0.c with this continuation.
 */
package unnamed;

public final class SuspendingCall extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Ob0 savedOwner;
    public Ah savedValue;
    public Object result;
    public int label;
    public final Ob0 owner;

    public SuspendingCall(Ob0 owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return Ob0.c(this.owner, null, this);
    }
}
