/*
 * DrawStep whose draw only calls ensureStarted(0) on the SlotWriter. The shared INSTANCE is built
 * with zero amplitude, zero wavelength and flags 3.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;

public final class IdleSegment extends DrawStep {
    public static final IdleSegment INSTANCE = new IdleSegment(0, 0, 3);

    public IdleSegment(int amplitude, int wavelength, int flags) {
        super(amplitude, wavelength, flags);
    }

    @Override
    public final void draw(cn owner, Applier scope, SlotWriter target, RememberManager drawConfig) {
        target.ensureStarted(0);
    }
}
