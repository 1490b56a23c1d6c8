/*
 * Wraps one long, fixed at construction, as a gB subtype.
 */
package unnamed;

public final class TimestampHolder extends gB {
    public final long value;

    public TimestampHolder(long value) {
        this.value = value;
    }
}
