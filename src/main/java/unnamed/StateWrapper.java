/*
 * BaseFm subclass that returns its snapshot through getSnapshot, with clone delegating to copy.
 */
package unnamed;

public final class StateWrapper extends BaseFm implements Cloneable2 {
    @Override
    public final FmState getSnapshot() {
        return snapshot;
    }
    @Override
    public final Object clone() {
         return copy();
     }

    public StateWrapper(FmState snapshot) { super(snapshot); }
}
