package unnamed;

/**
 * A source read afresh on every call; SourceSuspendLambda returns read() as its coroutine's
 * result.
 */
public interface ValueSource {
    Object read();

    // The current value, as a State reads it: the same as read().
    default Object getValue() {
        return read();
    }
}
