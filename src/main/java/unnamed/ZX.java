package unnamed;

import androidx.compose.runtime.Composer;

// Short-named static holder: stringResource(id) and stringResource(id, *formatArgs) (StringResources).
public final class ZX {
    private ZX() {
    }

    public static String in(int id, Composer composer) {
        return StringResources.get(id, composer);
    }

    public static String at(int id, Object[] formatArgs, Composer composer) {
        return StringResources.at(id, formatArgs, composer);
    }
}
