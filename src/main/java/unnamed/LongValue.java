/*
 * Immutable wrapper that carries one long as a LongValueBase subtype.
 */
package unnamed;

public final class LongValue extends LongValueBase {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }
}
