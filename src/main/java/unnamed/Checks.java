package unnamed;

import com.google.crypto.tink.subtle.Hex;
import kotlin.jvm.internal.Intrinsics;

// Static holder: kotlin.jvm.internal.Intrinsics null checks and equality, Compose's inline throw helpers and Tink's hex form of Bytes.
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // The `!!` check: throws NullPointerException for null.
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    // Callers pass the parameter name (or a message template checked as the parameter "msg").
    public static void checkNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    // A platform call's result, named by its expression, e.g. "getString(...)".
    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    // Lowercase hex, as Tink's Bytes.toString prints its content.
    public static String formatBytes(byte[] bytes) {
        return Hex.encode(bytes);
    }
}
