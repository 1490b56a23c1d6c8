/*
 * Subclass of S0 that stores one X0 instance, set once at construction.
 */
package unnamed;

public final class ScopedHolder extends S0 {
    public final X0 inner;

    public ScopedHolder(X0 inner) {
        this.inner = inner;
    }
}
