/*
 * Pairs a fixed int value with a mutable boolean flag that starts out false.
 */
package unnamed;

public final class FlagHolder {
    public final int value;
    public boolean flag;

    public FlagHolder(int i) {
        this.value = i;
    }
}
