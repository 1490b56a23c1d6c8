package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Static holder: androidx.compose.runtime.Updater.set on a layout node's composer, and
// CompositionLocalProvider for one provided value.
public final class Updater {
    private Updater() {
    }

    // Updater.set(value, block): the node setter runs on insertion or when the value differs from
    // the remembered one. This is the library's body (Java cannot name Updater's set-impl).
    public static void set(Composer composer, Function2 setter, Object value) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    public static void idx(Composer composer, Function2 setter, Object value) {
        set(composer, setter, value);
    }

    // CompositionLocalProvider(value) { content() }.
    public static void provideValue(ProvidedValue<?> value,
            Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }
}
