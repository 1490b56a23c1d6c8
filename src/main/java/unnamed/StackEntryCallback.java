/*
 * Bridges lifecycle events to a start/stop effect pair. The holder is the only state shared
 * between the two branches, so a stop can only run the result that the latest start left behind.
 * Events other than ON_START and ON_STOP are ignored.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;
import kotlin.jvm.functions.Function1;

/**
 * The lifecycle observer of LifecycleStartEffect: on ON_START the effects run in scope and their
 * stop-or-dispose result is kept in holder; on ON_STOP that result runs.
 */
public final class StackEntryCallback implements LifecycleEventObserver {
    public final LifecycleStartStopEffectScope scope;
    public final ResultHolder holder;
    public final Function1 effects;

    public StackEntryCallback(LifecycleStartStopEffectScope scope, ResultHolder holder, Function1 effects) {
        this.scope = scope;
        this.holder = holder;
        this.effects = effects;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // Each ON_START overwrites the held result. A result from an earlier start that was
            // never stopped is not run here.
            this.holder.value = this.effects.invoke(this.scope);
        } else if (event == Lifecycle.Event.ON_STOP) {
            LifecycleStopOrDisposeEffectResult result = (LifecycleStopOrDisposeEffectResult) this.holder.value;
            // Skips the stop when the holder has no result stored.
            if (result != null) {
                result.runStopOrDisposeEffect();
            }
        }
    }
}
