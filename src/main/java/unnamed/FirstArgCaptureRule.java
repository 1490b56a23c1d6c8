/*
 * A DrawStep that takes the ValueSupplier in object slot 0 of the Owner2 and appends it to the
 * side-effect list of the RememberEffects. It reads no other draw argument.
 */
package unnamed;

public final class FirstArgCaptureRule extends DrawStep {
    /**
     * The shared instance passes 0, 1 and 1 as the index arguments that DrawStep defines.
     */
    public static final FirstArgCaptureRule instance = new FirstArgCaptureRule(0, 1, 1);

    public FirstArgCaptureRule(int dispatchPointIndex, int parametersIndex, int positionIndex) {
        super(dispatchPointIndex, parametersIndex, positionIndex);
    }


    @Override
    public final void draw(Owner2 owner2, ApplierTarget dispatchPoint, SlotEditor parameters, RememberEffects state) {
        ValueSupplier valueSupplier = (ValueSupplier) owner2.getObject(0);
        EffectList effects = state.sideEffects;
        effects.add(valueSupplier);
    }
}
