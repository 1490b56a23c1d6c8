/*
 * Routes back-gesture events to the callbacks of a BackDispatcher, choosing the behaviour by mode.
 * Mode 0 handles a gesture start. It picks the last enabled callback in the dispatcher's list,
 * cancels any gesture already in progress, stores the pick as in progress and tells it the gesture
 * started. Any other mode handles progress. It notifies the in-progress callback, or falls back to
 * the last enabled one found the same way. Both paths return NoResult.
 */
package unnamed;

import java.util.ListIterator;
import kotlin.jvm.internal.Lambda;

public final class BackCallbackHandler extends Lambda implements UnaryFunction {
    public final int mode;
    public final BackDispatcher dispatcher;

    public BackCallbackHandler(BackDispatcher backDispatcher, int mode) {
        // An arity of 1 matches invoke, which takes a single gesture.
        super(1);
        this.mode = mode;
        this.dispatcher = backDispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                BackGesture backEvent = (BackGesture) obj;
                NullChecks.checkParam(backEvent, "backEvent");
                BackDispatcher backDispatcher = this.dispatcher;
                Outbox callbacks = backDispatcher.callbacks;
                // The iterator starts past the last element, so previous() walks from the newest
                // callback toward the oldest.
                ListIterator listIterator = callbacks.listIterator(callbacks.count());
                Object candidate;
                // Last enabled callback, searching from the end.
                do {
                    if (!listIterator.hasPrevious()) {
                        // If no callback is enabled, the result is null, and inProgress is then
                        // cleared to null below.
                        candidate = null;
                        break;
                    }
                    candidate = listIterator.previous();
                } while (!((BackCallback) candidate).enabled);
                BackCallback backCallback = (BackCallback) candidate;
                // The earlier gesture is cancelled before it is replaced, so a callback that was
                // started does not stay open when a new gesture begins.
                if (backDispatcher.inProgress != null) {
                    backDispatcher.cancelInProgress();
                }
                backDispatcher.inProgress = backCallback;
                if (backCallback != null) {
                    backCallback.handleStarted(backEvent);
                }
                return NoResult.INSTANCE;
            default:
                BackGesture backEvent2 = (BackGesture) obj;
                NullChecks.checkParam(backEvent2, "backEvent");
                BackDispatcher backDispatcher2 = this.dispatcher;
                BackCallback current = backDispatcher2.inProgress;
                // When no gesture was started, progress goes to the last enabled callback, but
                // that callback is not stored as inProgress.
                if (current == null) {
                    Outbox callbacks2 = backDispatcher2.callbacks;
                    ListIterator listIterator2 = callbacks2.listIterator(callbacks2.count());
                    Object candidate2 = null;
                    while (listIterator2.hasPrevious()) {
                        Object previous = listIterator2.previous();
                        if (((BackCallback) previous).enabled) {
                            candidate2 = previous;
                            break;
                        }
                    }
                    current = (BackCallback) candidate2;
                }
                if (current != null) {
                    current.handleProgressed(backEvent2);
                }
                return NoResult.INSTANCE;
        }
    }
}
