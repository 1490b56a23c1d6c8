/*
 * Adapts a ValueSource into a one-argument suspend lambda. invoke builds a fresh instance bound to
 * the given continuation and runs it at once, and the body returns source.read(). The second
 * constructor builds a template whose source opens a paged message query.
 */
package unnamed;

import com.torrara.noghteha.db.NoghtehaDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class SourceSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public final ValueSource source;

    public SourceSuspendLambda(ValueSource source, Continuation completion) {
        super(1, completion);
        this.source = source;
    }

    /**
     * The messages pager's source lambda (kind 5): each run opens the paged messages of
     * conversation {@code conversationId} in {@code database}.
     */
    public SourceSuspendLambda(int kind, NoghtehaDatabase database, String conversationId) {
        // kind is not used. The null completion makes this instance only a template that create
        // copies.
        this(() -> database.messageDao().getMessagesPaged(conversationId), null);
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Only the source is copied, so each invocation runs in its own frame.
        return new SourceSuspendLambda(this.source, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Continuation, or the cast throws ClassCastException.
        return ((SourceSuspendLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bX.is(obj);
        return this.source.read();
    }
}
