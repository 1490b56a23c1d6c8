/*
 * Navigation argument type named "float" that parses Float values from strings and reads and
 * writes them in a Bundle; null values are not allowed.
 */
package unnamed;

import android.os.Bundle;
import androidx.navigation.NavType;
import kotlin.jvm.internal.Intrinsics;

public final class FloatNavType extends NavType {
    @Override
    public final String getName() {
        return "float";
    }

    @Override
    public final Object parseValue(String str) {
        return Float.valueOf(Float.parseFloat(str));
    }

    @Override
    public final Object get(Bundle bundle, String key) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // A stored value can match at most one of the two defaults, so getting both back means the
        // key is absent. A stored Float.MIN_VALUE still passes, because the second read returns it
        // rather than MAX_VALUE.
        float f = bundle.getFloat(key, Float.MIN_VALUE);
        if (f == Float.MIN_VALUE && bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
            SpacerComposable.run(key);
            throw null;
        }
        return f;
    }

    @Override
    public final void put(Bundle bundle, String str, Object obj) {
        float floatValue = ((Number) obj).floatValue();
        Intrinsics.checkNotNullParameter(str, "key");
        bundle.putFloat(str, floatValue);
    }

    protected FloatNavType() {
        super(false);
    }
}
