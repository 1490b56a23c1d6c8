package unnamed;

import android.app.Activity;
import android.os.Build;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observes the activity's lifecycle and, once it is created, hands the activity's platform back
 * dispatcher (API 33+) to the back dispatcher, so predictive back gestures reach its callbacks.
 * kind tells the lambdas of one group apart; ActivityViewModelProvider passes 0.
 */
public final class FullyDrawnTask implements LifecycleEventObserver {
    public final int kind;
    public final OnBackPressedDispatcher dispatcher;
    public final Activity activity;

    public FullyDrawnTask(int kind, OnBackPressedDispatcher dispatcher, Activity activity) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
            this.dispatcher.setOnBackInvokedDispatcher(this.activity.getOnBackInvokedDispatcher());
        }
    }
}
