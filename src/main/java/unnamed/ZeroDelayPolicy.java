/*
 * Shared single instance of a DrawStep, built with arguments 0, 0 and 3, whose draw passes only
 * the slot writer and remember manager on to Log2.process.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;

public final class ZeroDelayPolicy extends DrawStep {
    public static final ZeroDelayPolicy INSTANCE = new ZeroDelayPolicy(0, 0, 3);

    @Override
    public final void draw(cn owner, Applier pass, SlotWriter canvas, RememberManager scope) {
        Log2.process(canvas, scope);
    }

    public ZeroDelayPolicy(int first, int second, int defaultsMask) {
        super(first, second, defaultsMask);
    }
}
