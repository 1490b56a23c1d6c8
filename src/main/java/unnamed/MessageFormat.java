package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

// Short-named static holder: a layout node's compound key hash update (as Strings2.updateKeyHash).
public final class MessageFormat {
    private MessageFormat() {
    }

    public static void updateKeyHash(int hash, Composer composer, int applied, Function2 setter) {
        Strings2.updateKeyHash(hash, composer, applied, setter);
    }
}
