package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import kotlin.jvm.functions.Function0;

// Short-named static holder: rememberSaveable(vararg inputs, saver, key, init) from
// runtime-saveable, called without a key (the $default mask keeps key's bit set).
public final class YY {
    private YY() {
    }

    public static <T> T res(Object[] inputs, Saver<T, ? extends Object> saver, Function0<? extends T> init,
            Composer composer, int changed, int defaults) {
        return RememberSaveableKt.rememberSaveable(inputs, saver, null, init, composer, changed, defaults);
    }
}
