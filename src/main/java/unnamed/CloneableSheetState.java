/*
 * Wraps an owner-bound state so that clone() returns copy() and getOwner() returns the inherited
 * owner field.
 */
package unnamed;

public final class CloneableSheetState extends OwnedState implements CloneableBase {
    @Override
    public final StateOwner getOwner() {
        return this.owner;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableSheetState(StateOwner owner) {
        super(owner);
    }
}
