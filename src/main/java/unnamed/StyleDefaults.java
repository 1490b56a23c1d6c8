/*
 * Provides a shared empty LazyListMeasureResult and a helper that remembers a saveable
 * LazyListState for a call site.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import kotlin.collections.CollectionsKt;

public abstract class StyleDefaults {
    public static final LazyListMeasureResult defaultStyle;

    static {
        // Built once at class load, with an empty item list, vertical orientation, and constraints
        // running from 0 to Infinity on both axes.
        defaultStyle = LazyListJoins.measureResult(null, 0, false, 0.0f, new EmptyMeasureResult(0), 0.0f, false,
                Jx.f(EmptyCoroutineContext.INSTANCE), QS0.h(), ConstraintsKt.Constraints(0, Constraints.Infinity, 0, Constraints.Infinity), CollectionsKt.emptyList(), 0, 0, 0, false, Orientation.Vertical, 0, 0);
    }

    /**
     * Remembers one LazyListStateFactory(0, 0) per call site. With constant keys, it is rebuilt only when composer.f
     * reports a change or the slot holds Composer.Empty.
     */
    public static final LazyListState rememberStyle(Composer composer) {
        Object[] inputs = new Object[0];
        Saver holder = LazyListState.Companion.getSaver();
        // Both calls compare the constant 0, so after the first composition neither reports a
        // change. Using | rather than || keeps both calls, so each one records its slot.
        boolean changed = composer.changed(0) | composer.changed(0);
        Object value = composer.rememberedValue();
        if (changed || value == Composer.Companion.getEmpty()) {
            value = new LazyListStateFactory(0, 0);
            composer.updateRememberedValue(value);
        }
        // With no inputs, rememberSaveable restores through LazyListState's Saver when saved state
        // exists. Otherwise it calls the remembered factory to create the initial state.
        return (LazyListState) RememberSaveableKt.rememberSaveable(inputs, holder, null, (Function0<LazyListState>) value, composer, 0, 4);
    }
}
