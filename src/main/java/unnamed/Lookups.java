package unnamed;

public abstract class Lookups {
    /**
     * FIRST_LOOKUP wraps MinFunction.MIN and SECOND_LOOKUP wraps MaxFunction.MAX.
     */
    public static final PropertyKey FIRST_LOOKUP = new PropertyKey(MinFunction.MIN);
    public static final PropertyKey SECOND_LOOKUP = new PropertyKey(MaxFunction.MAX);
}
