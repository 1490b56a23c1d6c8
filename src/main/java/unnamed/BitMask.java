package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.util.MathHelpersKt;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.SystemPropsKt;

// Static holder: Compose runtime helpers (changed flags of a restarted composable, layout node
// updates), pointer-change tests, the Oklab cube root, and small Kotlin stdlib/coroutines calls.
public final class BitMask {
    private BitMask() {
    }

    // ---- updateChangedFlags: the $changed bits handed on when a composable restarts itself.

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int changedFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int updateFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int tag(int flags) {
        return updateChangedFlags(flags);
    }

    // ---- Updater.set(value, setter) on the node being emitted.

    public static void set(Composer composer, Function2 setter, Object value) {
        Updater.set(composer, setter, value);
    }

    public static void update(Composer composer, Function2 setter, Object value) {
        Updater.set(composer, setter, value);
    }

    public static void apply(Composer composer, Function2 setter, Object value) {
        Updater.set(composer, setter, value);
    }

    public static void idx(Composer composer, Function2 setter, Object value) {
        Updater.set(composer, setter, value);
    }

    public static void updateSet(Composer composer, Function2 setter, Object value) {
        Updater.set(composer, setter, value);
    }

    public static void applyUpdate(Composer composer, Function2 setter, Object value) {
        Updater.set(composer, setter, value);
    }

    // The write half of Updater.set(compositeKeyHash, SetCompositeKeyHash): the caller has already
    // compared the remembered value. The hash comes twice (once to remember, once to apply).
    public static void update(int remembered, Composer composer, int applied, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(remembered));
        composer.apply(Integer.valueOf(applied), setter);
    }

    // ---- Pointer input: the hit-test pass tests changes that went down, ignoring consumption.

    public static boolean changedToDown(PointerInputChange change) {
        return PointerEventKt.changedToDownIgnoreConsumed(change);
    }

    // positionChangeInternal(ignoreConsumed): the packed Offset moved since the previous event.
    public static long ret(PointerInputChange change, boolean ignoreConsumed) {
        return ignoreConsumed ? PointerEventKt.positionChangeIgnoreConsumed(change) : PointerEventKt.positionChange(change);
    }

    // Oklab: cube root of an LMS component.
    public static float linearize(float value) {
        return MathHelpersKt.fastCbrt(value);
    }

    // systemProp(name, default, min, max) of kotlinx.coroutines.
    public static int readSystemProperty(String name, int defaultValue, int minValue, int maxValue) {
        return SystemPropsKt.systemProp(name, defaultValue, minValue, maxValue);
    }

    // buildSet { ... }: the finished builder.
    public static <E> Set<E> build(Set<E> builder) {
        return SetsKt.build(builder);
    }

    // setOf(element).
    public static <T> Set<T> len(T element) {
        return SetsKt.setOf(element);
    }
}
