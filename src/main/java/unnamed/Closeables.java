package unnamed;

import java.io.Closeable;
import java.util.Objects;
import kotlin.io.CloseableKt;

// Static holder: kotlin.io.CloseableKt.closeFinally (the closing step of Closeable.use) and a null
// check.
public final class Closeables {
    // Closes the resource; when cause is non-null a failure to close is added to it as suppressed.
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void closeWith(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void requireNonNull(Object value) {
        Objects.requireNonNull(value);
    }
}
