package unnamed;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that creates the owner's pending item once and, when the owner has a channel,
 * starts collecting from it into that item.
 */
public final class InitializeSessionContinuation extends SuspendLambda
    implements Function2<Object, Object, Object> {

    public final ConnectionState owner;

    /**
     * Creates a new lambda.
     * @param owner the connection state that receives the pending item
     * @param continuation the continuation to resume when the body completes
     */
    public InitializeSessionContinuation(final ConnectionState owner,
                                  final SuspendContinuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public SuspendContinuation create(Object value, SuspendContinuation continuation) {
        return new InitializeSessionContinuation(owner, continuation);
    }

    @Override
    public Object invoke(Object handle, Object continuation) {
        // Each call builds a fresh instance through create, so every run has its own continuation.
        InitializeSessionContinuation instance =
            (InitializeSessionContinuation) create(handle, (SuspendContinuation) continuation);
        instance.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        CommonUtils.throwOnFailure($result);
        // Only the first run creates the item; later runs keep it and start no second collector.
        if (owner.pendingItem == null) {
            PendingItem scope = new PendingItem();
            Channel2 channel = owner.channel;
            if (channel != null) {
                PendingItemCollector python = new PendingItemCollector(channel, scope, null);
                CoroutineBuilders.launch(owner.getScope(), null, null, python, 3);
            }
            // The item is stored even without a channel, in which case nothing feeds it.
            owner.pendingItem = scope;
        }
        return Unit.INSTANCE;
    }

}
