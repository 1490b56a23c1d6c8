/*
 * Tests a key string against a NavDeepLink and answers true when that key is not among the link's
 * argument names.
 */
package unnamed;

import androidx.navigation.NavDeepLink;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyNotInSet implements Function1 {
    public final int mode;
    public final NavDeepLink source;

    public KeyNotInSet(NavDeepLink deepLinkPattern, int i) {
        this.mode = i;
        this.source = deepLinkPattern;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a String fails this cast with a ClassCastException.
        String callerProvidedKey = (String) obj;
        // Both branches run the same check, so mode never changes the answer.
        switch (this.mode) {
            case 0:
                // A null key is rejected here, before the set is searched.
                Intrinsics.checkNotNullParameter(callerProvidedKey, "key");
                return Boolean.valueOf(!this.source.getArgumentsNames$navigation_common_release().contains(callerProvidedKey));
            default:
                Intrinsics.checkNotNullParameter(callerProvidedKey, "key");
                return Boolean.valueOf(!this.source.getArgumentsNames$navigation_common_release().contains(callerProvidedKey));
        }
    }
}
