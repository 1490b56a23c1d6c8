package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import java.util.Arrays;
import java.util.List;

/**
 * A pager state whose page count is read afresh from its source on every call; WeightedSourceFactory
 * builds it from the initial page and its offset fraction.
 */
public final class WeightedSource extends PagerState {
    // Saves the current page, its offset fraction and the page count; restoring reads the count
    // back from the saved list.
    public static final Saver val = SaverKt.Saver(
            (scope, state) -> {
                WeightedSource pager = (WeightedSource) state;
                return Arrays.asList(pager.getCurrentPage(), pager.getCurrentPageOffsetFraction(), pager.getPageCount());
            },
            saved -> {
                List list = (List) saved;
                return new WeightedSource(((Number) list.get(0)).intValue(), ((Number) list.get(1)).floatValue(), () -> list.get(2));
            });

    public final ValueSource source;

    public WeightedSource(int initialPage, float initialPageOffsetFraction, ValueSource source) {
        super(initialPage, initialPageOffsetFraction);
        this.source = source;
    }

    @Override
    public int getPageCount() {
        return ((Number) source.read()).intValue();
    }
}
