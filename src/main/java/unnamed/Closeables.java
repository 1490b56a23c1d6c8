package unnamed;

import java.io.Closeable;
import java.util.Objects;
import kotlin.io.CloseableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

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

    // Compose: a modifier with its composed() parts resolved for the layout node being emitted.
    public static Modifier is(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier resolveModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
