/*
 * Takes the Function1 stored at object slot 0 of its first argument and invokes it with the
 * Composition stored at slot 1. The applier, slot writer and remember manager are not used. One
 * shared INSTANCE is built with 0, 2, 1 passed to DrawStep.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import kotlin.jvm.functions.Function1;

public final class InvokeFunctionOp extends DrawStep {
    public static final InvokeFunctionOp INSTANCE = new InvokeFunctionOp(0, 2, 1);

    @Override
    public final void draw(cn owner2, Applier applier, SlotWriter slotEditor, RememberManager rememberTracker) {
        ((Function1) owner2.getObject(0)).invoke((Composition) owner2.getObject(1));
    }

    public InvokeFunctionOp(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
