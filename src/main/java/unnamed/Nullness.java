package unnamed;

import kotlin.Result;

// Short-named static holder: kotlin.Result.exceptionOrNull() on a boxed result value.
public final class Nullness {
    private Nullness() {
    }

    // The Throwable of a failed result, else null.
    public static Throwable failureOf(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    public static Throwable exceptionOrNull(Object result) {
        return failureOf(result);
    }
}
