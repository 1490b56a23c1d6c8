package unnamed;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;

// Static holder: Compose stringResource (plain and formatted), the fade used as a navigation
// destination's enter and exit transition, the global snapshot's unsupported nesting, and a
// channel's onUndeliveredElement call.
public final class StringResources {
    private StringResources() {
    }

    // ---- stringResource(id): the composable read in the caller's group ($changed 0: the id is
    // compared, never assumed static).

    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String in(int id, Composer composer) {
        return stringResource(id, composer);
    }

    public static String string(int id, Composer composer) {
        return stringResource(id, composer);
    }

    public static String text(int id, Composer composer) {
        return stringResource(id, composer);
    }

    public static String getString(int id, Composer composer) {
        return stringResource(id, composer);
    }

    public static String get(int id, Composer composer) {
        return stringResource(id, composer);
    }

    public static String load(int id, Composer composer) {
        return stringResource(id, composer);
    }

    public static String resolve(int id, Composer composer) {
        return stringResource(id, composer);
    }

    // ---- stringResource(id, *formatArgs).

    public static String formattedStringResource(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    public static String at(int id, Object[] formatArgs, Composer composer) {
        return formattedStringResource(id, formatArgs, composer);
    }

    public static String stringWithArgs(int id, Object[] formatArgs, Composer composer) {
        return formattedStringResource(id, formatArgs, composer);
    }

    public static String formatted(int id, Object[] formatArgs, Composer composer) {
        return formattedStringResource(id, formatArgs, composer);
    }

    public static String format(int id, Object[] formatArgs, Composer composer) {
        return formattedStringResource(id, formatArgs, composer);
    }

    public static String formatString(int id, Object[] formatArgs, Composer composer) {
        return formattedStringResource(id, formatArgs, composer);
    }

    // ---- Navigation destination transitions: the 700 ms fade that NavHost uses by default.

    public static EnterTransition enterTransition() {
        return EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(700, 0, EasingKt.getFastOutSlowInEasing()), 0.0f);
    }

    public static ExitTransition exitTransition() {
        return EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(700, 0, EasingKt.getFastOutSlowInEasing()), 0.0f);
    }

    // The global snapshot cannot be nested into: always throws UnsupportedOperationException.
    public static Void buf() {
        return SnapshotStateMapKt.unsupported();
    }

    // ---- A channel's onUndeliveredElement for an element that was dropped.

    public static <E> void deliverUndelivered(Function1<? super E, kotlin.Unit> onUndeliveredElement, E element,
            CoroutineContext context) {
        OnUndeliveredElementKt.callUndeliveredElement(onUndeliveredElement, element, context);
    }

    public static <E> void invokeSafely(Function1<? super E, kotlin.Unit> onUndeliveredElement, E element,
            CoroutineContext context) {
        deliverUndelivered(onUndeliveredElement, element, context);
    }
}
