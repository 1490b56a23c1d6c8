package unnamed;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class Defaults {
    public static final ProvidableCompositionLocal defaultPair;

    static {
        // One shared instance: material3's LocalContentColor (compositionLocalOf { Color.Black }
        // under the structural policy).
        defaultPair = ContentColorKt.getLocalContentColor();
    }
}
