/*
 * A Continuation with extra entry points: resume with a cancellation handler, try-resume returning
 * a Symbol, cancel with a cause, and complete with a token.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.internal.Symbol;

public interface ResumableContinuation
extends Continuation {
    void resumeWithHandler(Object value, Function3 onCancellation);

    Symbol tryResumeWithHandler(Object value, Function3 onCancellation);

    boolean cancelWith(Throwable cause);

    void completeWith(Object token);
}
