package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Continuation that can also be resumed with a cancellation handler, cancelled with a cause, or
 * completed by token.
 */
public interface ResumableContinuation
extends Continuation {
    void resumeWithHandler(Object value, Function3 onCancellation);

    DeepLinkData tryResumeWithHandler(Object value, Function3 onCancellation);

    boolean cancelWith(Throwable cause);

    void completeWith(Object token);
}
