/*
 * Declares producing a copy and a reset that takes another Copyable.
 */
package unnamed;

public interface Copyable {
    Copyable copy();
    void reset(Copyable obj);
}
