package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Applies the Function1 in child slot 0 to the Operand in child slot 1. The shared INSTANCE has no
 * state.
 */
public final class InvokeFunctionOp extends DrawStep {
    public static final InvokeFunctionOp INSTANCE = new InvokeFunctionOp(0, 2, 1);

    @Override
    public final void draw(Owner2 owner2, TreeApplier applier, SlotEditor slotEditor, RememberTracker rememberTracker) {
        ((Function1) owner2.getChild(0)).invoke((Operand) owner2.getChild(1));
    }

    public InvokeFunctionOp(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
