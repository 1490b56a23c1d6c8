package unnamed;

/**
 * The unchecked exception the decompiled build throws where Kotlin code cannot go on: an
 * exhaustive `when` that matched no branch (kotlin.NoWhenBranchMatchedException) or a call typed
 * Nothing that returned (kotlin.KotlinNothingValueException), merged into one class; kind tells
 * which constructor it stood for (0 in all its callers).
 */
public final class CancelSignal extends RuntimeException {
    public final int kind;

    public CancelSignal(int kind) {
        super();
        this.kind = kind;
    }
}
