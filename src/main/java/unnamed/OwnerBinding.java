/*
 * Pairs a fixed x4 owner with a qn0 delegate that starts null and can be reassigned.
 */
package unnamed;

public final class OwnerBinding implements rn0 {
    public final x4 owner;
    public qn0 delegate;

    public OwnerBinding(x4 owner) {
        this.owner = owner;
    }
}
