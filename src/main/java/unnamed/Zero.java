package unnamed;

/** A counter value fixed at construction (DefaultFlags builds one holding 0). */
public final class Zero {
    public final int value;

    public Zero(int value) {
        this.value = value;
    }
}
