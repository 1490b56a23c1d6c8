package unnamed;

import android.widget.Magnifier;

// A MagnifierHandle over the framework Magnifier (API 28+).
public final class PlatformMagnifier implements MagnifierHandle {
    public final Magnifier magnifier;

    public PlatformMagnifier(Magnifier magnifier) {
        this.magnifier = magnifier;
    }
}
