/*
 * Switches the status bar's light appearance on a window through window flags and system UI flags.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class SystemBarsController extends tZ {
    public final Window window;

    public SystemBarsController(Window window, Nm0 controller) {
        this.window = window;
    }

    @Override
    public final void of(boolean z) {
        if (z) {
            Window window = this.window;
            // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
            // the window draw the bar itself, which 8192, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, needs
            // in order to take effect.
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        } else {
            clearSystemUiFlag(8192);
        }
    }

    public final void clearSystemUiFlag(int i) {
        View decorView = this.window.getDecorView();
        // Clears only the bits of i and leaves the other visibility flags as they were.
        decorView.setSystemUiVisibility((~i) & decorView.getSystemUiVisibility());
    }
}
