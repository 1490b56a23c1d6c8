/*
 * Function that answers, as a Boolean, whether the held bundle lacks a given String key; both
 * kinds run the same test and differ only in the argument name passed to the null check.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MissingKeyPredicate implements Function1 {
    public final int kind;
    public final Bundle bundle;

    public MissingKeyPredicate(Bundle bundle, int kind) {
        this.kind = kind;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        String str = (String) obj;
        switch (kind)
        {
        case 0:
            // A null key fails this check and throws before the bundle is read; a non-String
            // argument has already failed the cast above.
            Intrinsics.checkNotNullParameter(str, "argName");
            BaseBundle baseBundle = this.bundle;
            Intrinsics.checkNotNullParameter(baseBundle, "source");
            return !baseBundle.containsKey(str);
        default:
            Intrinsics.checkNotNullParameter(str, "key");
            BaseBundle baseBundleB = this.bundle;
            Intrinsics.checkNotNullParameter(baseBundleB, "source");
            return !baseBundleB.containsKey(str);
        }
    }
}
