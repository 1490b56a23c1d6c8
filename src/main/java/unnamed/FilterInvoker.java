/*
 * Two-argument function that returns the set given as its second argument with the subscription's
 * id added; the string first argument is only passed to hT.s.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

/**
 * Adds or tests the subscription id against a set, passing a null set as emptySet().
 */
public final class FilterInvoker implements Function2 {
    /**
     * Both switch branches run the same steps, so every variant value gives the same result.
     */
    public final int variant;
    public final SubscriptionInfo subscription;

    public FilterInvoker(SubscriptionInfo subscription, int variant) {
        this.variant = variant;
        this.subscription = subscription;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                String str = (String) p0;
                hT.s(str, "<unused var>");
                Set set = (Set) p1;
                // A null set counts as empty, so the first call returns a one-element set holding
                // the id.
                if (set == null) {
                    set = SetsKt.emptySet();
                }
                // SetsKt.plus builds a new set and leaves the input unchanged, and an id that is
                // already present yields an equal set.
                return SetsKt.plus(set, this.subscription.id);
            default:
                String key = (String) p0;
                hT.s(key, "<unused var>");
                Set current = (Set) p1;
                if (current == null) {
                    current = SetsKt.emptySet();
                }
                return SetsKt.plus(current, this.subscription.id);
        }
    }
}
