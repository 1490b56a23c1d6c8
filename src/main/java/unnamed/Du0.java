package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

// Short-named static holder: Modifier.weight(weight) of a Row child (RowScope, filling its share).
public final class Du0 {
    private Du0() {
    }

    public static Modifier b(float weight) {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true);
    }
}
