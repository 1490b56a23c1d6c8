/*
 * Passes an FM to its superclass, returns the inherited c from b, and clones through e_3.
 */
package unnamed;

public final class ContextHolder extends DM implements H50 {
    @Override
    public final FM b() {
        return this.c;
    }

    @Override
    public final Object clone() {
        return this.e_3();
    }

    public ContextHolder(FM fm) {
        super(fm);
    }
}
