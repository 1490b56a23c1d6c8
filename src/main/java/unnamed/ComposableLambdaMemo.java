package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Static holder: a composable lambda remembered under its group key, tracked for recomposition
 * (rememberComposableLambda).
 */
public final class ComposableLambdaMemo {
    private ComposableLambdaMemo() {
    }

    public static ComposableLambda remember(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
