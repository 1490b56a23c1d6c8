/*
 * A Condition whose isMet check returns true on every call.
 */
package unnamed;

public final class AlwaysTrue implements Condition {
    @Override
    public final boolean isMet() {
        return true;
    }
}
