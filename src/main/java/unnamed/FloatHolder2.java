/*
 * Mutable box around one nullable Float, shared by passing its reference.
 */
package unnamed;

public final class FloatHolder2 {
    public Float element;
}
