package unnamed;

import kotlin.ResultKt;

// Short-named static holder: kotlin.ResultKt.throwOnFailure (the first step of a coroutine body).
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
