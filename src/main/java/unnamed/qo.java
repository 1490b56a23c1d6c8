package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

/** Short-named static holder: a spacer's modifier taking a fraction of the height left. */
public final class qo {
    private qo() {
    }

    public static Modifier c(float fraction) {
        return SizeKt.fillMaxHeight(Modifier.Companion, fraction);
    }
}
