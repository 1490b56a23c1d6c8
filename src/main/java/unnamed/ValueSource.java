package unnamed;

/**
 * A source read afresh on every call; SourceSuspendLambda returns read() as its coroutine's
 * result.
 */
public interface ValueSource {
    Object read();
}
