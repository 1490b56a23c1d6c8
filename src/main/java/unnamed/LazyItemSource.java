package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.internal.Symbol;

// Static holder: kotlin.collections list calls (listOf(element), buildList, sub-range check),
// roundToInt, hex of bytes, collectAsStateWithLifecycle and BackHandler with their defaults, and
// the REUSABLE_CLAIMED marker of dispatched continuations.
public final class LazyItemSource {
    private LazyItemSource() {
    }

    // Held in a dispatched continuation's state while a reusable cancellable continuation claims it.
    public static final Symbol REUSABLE_CLAIMED_STATE = new Symbol("REUSABLE_CLAIMED");

    // listOf(element): an immutable list of one element.
    public static List singletonListOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List of(Object element) {
        return CollectionsKt.listOf(element);
    }

    // buildList { ... }: the builder the block adds to, then the finished read-only list.
    public static List newPool() {
        return CollectionsKt.createListBuilder();
    }

    public static List markReusable(List builder) {
        return CollectionsKt.build(builder);
    }

    // AbstractList range check for subList(fromIndex, toIndex) of a list of size.
    public static void checkFromToRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    // Rounds half up; NaN throws IllegalArgumentException.
    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    // Lowercase hex, two digits per byte.
    public static String toHex(byte[] bytes) {
        return HexUtils.encodeHex(bytes);
    }

    // flow.collectAsStateWithLifecycle() with every default: the local LifecycleOwner, STARTED and
    // no extra context (default mask 7).
    public static State collectAsStateWithLifecycle(StateFlow flow, Composer composer) {
        return FlowExtKt.collectAsStateWithLifecycle(flow, (LifecycleOwner) null, null, null, composer, 0, 7);
    }

    // BackHandler(enabled, onBack) with the caller's $changed flags.
    public static void backHandler(boolean enabled, Function0 onBack, Composer composer, int changed) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, 0);
    }
}
