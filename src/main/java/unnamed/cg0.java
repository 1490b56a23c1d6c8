package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

// Short-named static holder: kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow.
public final class cg0 {
    public static <T> MutableStateFlow<T> g(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}
