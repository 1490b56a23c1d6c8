/*
 * StateEntry for a slot whose value() always returns the object fixed at construction.
 */
package unnamed;

public final class ConstantValueState extends StateEntry {
    public final Object value;

    public ConstantValueState(int slot, Object value, boolean flag) {
        super(slot);
        this.value = value;
    }

    @Override
    public final Object value() {
        return this.value;
    }
}
