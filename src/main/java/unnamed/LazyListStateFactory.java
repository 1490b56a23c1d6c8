package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.jvm.functions.Function0;

// The initial value StyleDefaults.rememberStyle remembers: a new LazyListState at the given first
// visible item and its scroll offset.
public final class LazyListStateFactory implements Function0<LazyListState> {
    public final int firstVisibleItemIndex;
    public final int firstVisibleItemScrollOffset;

    public LazyListStateFactory(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this.firstVisibleItemIndex = firstVisibleItemIndex;
        this.firstVisibleItemScrollOffset = firstVisibleItemScrollOffset;
    }

    @Override
    public LazyListState invoke() {
        return new LazyListState(this.firstVisibleItemIndex, this.firstVisibleItemScrollOffset);
    }
}
