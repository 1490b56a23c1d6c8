package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

/**
 * Posted to the main thread when the back dispatcher is built off it: registers, on the main thread,
 * the observer (FullyDrawnTask) that gives the dispatcher the activity's platform back dispatcher
 * once the activity is created. kind tells the lambdas of one group apart; ActivityViewModelProvider
 * passes 1.
 */
public final class FullyDrawnPoster implements Runnable {
    public final int kind;
    public final ComponentActivity activity;
    public final OnBackPressedDispatcher dispatcher;

    public FullyDrawnPoster(int kind, ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
        this.kind = kind;
        this.activity = activity;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        this.activity.getLifecycle().addObserver(new FullyDrawnTask(0, this.dispatcher, this.activity));
    }
}
