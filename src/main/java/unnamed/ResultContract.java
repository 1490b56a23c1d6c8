package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Static holder for the Compose effect calls of the compiled-call fragments.
 */
public final class ResultContract {
    private ResultContract() {
    }

    /** The coroutine scope rememberCoroutineScope remembers, bound to the composition's context. */
    public static CoroutineScope rememberScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** LaunchedEffect(key, block): block runs again, in a new coroutine, when key changes. */
    public static void launchEffect(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** DisposableEffect(key1, key2, key3, effect): effect runs again, its result disposed first, when a key changes. */
    public static void disposableEffect(Composer composer, Object key1, Object key2, Object key3, Function1 effect) {
        EffectsKt.DisposableEffect(key1, key2, key3, effect, composer, 0);
    }
}
