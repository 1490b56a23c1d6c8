/*
 * Continuation for a suspended Actor.process call: it keeps the actor, message and flag across the
 * suspension and, on resumption, stores the result and re-enters owner.process with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper2 extends ContinuationImpl {
    public Actor savedActor;
    public ActorMessage savedMessage;
    public boolean savedFlag;
    public int label;
    public Object result;
    public final Actor owner;

    public ContinuationWrapper2(Actor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed so the owner continues where it suspended
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(false, this);
    }
}
