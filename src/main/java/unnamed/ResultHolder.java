package unnamed;

/**
 * A mutable box a lambda writes its result into for the code that created it (Kotlin's captured
 * `var`).
 */
public final class ResultHolder<T> {
    public T value;
}
