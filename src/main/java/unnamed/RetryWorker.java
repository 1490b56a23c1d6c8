/*
 * Runs PacketRetryHandler.drain for one message id and channel as a single suspending step, and
 * returns Unit once drain completes. The state machine has two states: label 0 starts the call,
 * and label 1 is the resume after drain suspended.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.Channel;

/**
 * The coroutine of one PacketRetryHandler processor: drains the message's channel, sending each
 * packet with retries, until the channel is closed (SwitchingCallback kind 23).
 */
public final class RetryWorker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PacketRetryHandler handler;
    public final String messageId;
    public final Channel channel;
    /**
     * 0 before the first run and 1 once drain has started; any other value means a resume without
     * an invoke.
     */
    public int label;

    public RetryWorker(PacketRetryHandler handler, String messageId, Channel channel, Continuation continuation) {
        super(2, continuation);
        this.handler = handler;
        this.messageId = messageId;
        this.channel = channel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invoke builds a new instance with the same handler, id and channel, so no label is
        // reused across runs.
        return new RetryWorker(this.handler, this.messageId, this.channel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RetryWorker) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // The label is set before drain is called so that, if drain suspends, the resume
                // enters case 1.
                this.label = 1;
                if (this.handler.drain(this.messageId, this.channel, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, a failed drain result is rethrown here; otherwise the worker
                // finishes.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
