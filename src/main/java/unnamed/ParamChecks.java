package unnamed;

import kotlin.jvm.internal.Intrinsics;

// Short-named static holder: Intrinsics.checkNotNullParameter (left behind by inlined log calls).
public final class ParamChecks {
    private ParamChecks() {
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
