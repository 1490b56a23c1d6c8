package unnamed;

import kotlin.jvm.internal.Intrinsics;

// Short-named static holder: R8-outlined string templates with an int part.
public final class StringConcat {
    private StringConcat() {
    }

    // Checks the template "$prefix$value$suffix" as a non-null parameter named paramName.
    public static void join(String prefix, int value, String suffix, String paramName) {
        Intrinsics.checkNotNullParameter(prefix + value + suffix, paramName);
    }

    // "$firstLabel$first$secondLabel$second"
    public static String concat(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
