package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogNavigator;

/**
 * The onDispose result of a DisposableEffect, picked by kind. Kind 0 (DialogHost) marks the
 * dialog's entry complete and takes it off the list of dialogs to dispose; kind 2
 * (LifecycleStartEffect) removes the lifecycle observer and runs the stop-or-dispose effect the
 * observer stored, if any.
 */
public final class DisposableResult implements DisposableEffectResult {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object holder;

    public DisposableResult(DialogNavigator dialogNavigator, NavBackStackEntry backStackEntry, SnapshotStateList dialogsToDispose) {
        this.kind = 0;
        this.owner = dialogNavigator;
        this.target = backStackEntry;
        this.holder = dialogsToDispose;
    }

    /** A result with nothing to undo (kind 3: NavHost's lifecycle-owner effect). */
    public DisposableResult(int kind) {
        this(null, null, null, kind);
    }

    public DisposableResult(Object owner, Object target, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void dispose() {
        if (this.kind == 0) {
            // DialogNavigator.onTransitionComplete is internal to navigation-compose: its JVM name.
            ((DialogNavigator) this.owner).onTransitionComplete$navigation_compose_release((NavBackStackEntry) this.target);
            ((SnapshotStateList) this.holder).remove(this.target);
            return;
        }
        if (this.kind == 3) {
            return;
        }
        ((LifecycleOwner) this.owner).getLifecycle().removeObserver((LifecycleEventObserver) this.target);
        LifecycleStopOrDisposeEffectResult result = (LifecycleStopOrDisposeEffectResult) ((ResultHolder) this.holder).value;
        if (result != null) {
            result.runStopOrDisposeEffect();
        }
    }
}
