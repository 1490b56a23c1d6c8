package unnamed;

import kotlin.ResultKt;

// Short-named static holder: kotlin.ResultKt (createFailure, throwOnFailure).
public final class bX {
    public static Object g(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void is(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
