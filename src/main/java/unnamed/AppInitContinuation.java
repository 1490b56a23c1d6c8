/*
 * Holds the suspended state of AppInitializer2.initialize so the coroutine machinery can resume
 * it. invokeSuspend stores the delivered result, sets the resumed flag on label, and calls
 * initialize again with this continuation.
 */
package unnamed;

import android.app.Application;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppInitContinuation extends ContinuationImpl {
    public final AppInitializer2 interactor;
    public Application application;
    public Object result;
    /**
     * Holds the resume point; invokeSuspend sets its sign bit on each resume.
     */
    public int label;

    public AppInitContinuation(final AppInitializer2 interactor, final Continuation continuation) {
        super(continuation);
        this.interactor = interactor;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.interactor.initialize(null, this);
    }
}
