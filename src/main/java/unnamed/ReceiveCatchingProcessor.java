package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.channels.BufferedChannelKt;

public final class ReceiveCatchingProcessor extends FunctionReferenceImpl implements dM {
    public static final ReceiveCatchingProcessor PROCESS_RESULT = new ReceiveCatchingProcessor(3, Ph.class, "processResultSelectReceiveCatching", "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    public ReceiveCatchingProcessor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object d(Object receiver, Object argument, Object result) {
        Ph channel = (Ph) receiver;
        AtomicLongFieldUpdater atomicLongFieldUpdater = Ph.g;
        channel.getClass();
        // The BufferedChannelKt.getCHANNEL_CLOSED() marker is replaced by a wk carrying the channel's v() throwable. Every result,
        // marker or not, is then wrapped in yk.
        if (result == BufferedChannelKt.getCHANNEL_CLOSED()) {
            Throwable th = channel.v();
            result = new wk(th);
        }
        return new yk(result);
    }
}
