/*
 * Turns touch-up events into taps that know whether they follow a recent one. On each ACTION_UP
 * the owner's recentTap flag is cleared if the previous up was more than 300 ms ago. Then onTap
 * runs, and the flag and timestamp are set for the next tap.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class DoubleTapListener implements View.OnTouchListener {
    public final FadeTarget owner;

    public DoubleTapListener(FadeTarget fadeTarget) {
        this.owner = fadeTarget;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean outsideWindow = false;
        FadeTarget fadeTarget = this.owner;
        // Fails with a NullPointerException here if owner is null.
        fadeTarget.getClass();
        // action 1 is ACTION_UP
        if (motionEvent.getAction() == 1) {
            long elapsed = System.currentTimeMillis() - fadeTarget.lastTapTime;
            // A negative elapsed time, for example after the clock is set back, also counts as
            // outside the window.
            if (elapsed < 0 || elapsed > 300) {
                outsideWindow = true;
            }
            if (outsideWindow) {
                fadeTarget.recentTap = false;
            }
            fadeTarget.onTap();
            fadeTarget.recentTap = true;
            fadeTarget.lastTapTime = System.currentTimeMillis();
        }
        // Returning false leaves the event unconsumed, so other touch handling still sees it.
        return false;
    }
}
