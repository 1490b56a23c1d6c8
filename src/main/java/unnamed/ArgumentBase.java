package unnamed;

/**
 * Base holding the two arguments a subclass was made with; NullArgsBase makes it with neither.
 */
public abstract class ArgumentBase {
    public final Object first;
    public final Object second;

    protected ArgumentBase(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
