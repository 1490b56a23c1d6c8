package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

// Short-named static holder: kotlin.jvm.internal.Reflection.renderLambdaToString (SuspendLambda.toString).
public final class Sr0 {
    public static String b(FunctionBase<?> lambda) {
        return Reflection.renderLambdaToString(lambda);
    }
}
