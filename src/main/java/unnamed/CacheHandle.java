package unnamed;

/**
 * A cache a state holds while one is active; {@link #b()} answers its current value (ValueMapper
 * hands it on as its result).
 */
public interface CacheHandle {
    Object b();
}
