/*
 * Lets a Kotlin one-argument function stand in for java.util.function.Predicate: test passes its
 * argument to delegate unchanged and unboxes the Boolean result. The variant and the delegate are
 * fixed after construction, and no branch keeps state, so repeated calls with the same argument
 * depend only on the delegate.
 */
package unnamed;

import java.util.function.Predicate;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Boolean-returning Function1 to Predicate. Variant only chooses the cast applied to
 * delegate (ExpiryPredicate for variants 0, 2, 4, 5, 7, 12 and 13), and values outside 0..13 use
 * the default branch. A mismatched delegate there throws ClassCastException. A null result throws
 * NullPointerException when unboxed.
 */
public final class PredicateAdapter
implements Predicate {
    public final int variant;
    public final Function1 delegate;

    /**
     * Neither argument is checked here; a null delegate, or a delegate of the wrong type, fails
     * only once test runs.
     */
    public PredicateAdapter(int n, Function1 function1) {
        this.variant = n;
        this.delegate = function1;
    }

    @Override
    public final boolean test(Object object) {
        // All fourteen numbered cases and the default return the delegate's answer for the same
        // argument. Two adapters wrapping one delegate therefore answer alike whatever their
        // variants, provided the casts succeed.
        switch (this.variant) {
            default: {
                return (Boolean) (this.delegate).invoke(object);
            }
            case 13: {
                return (Boolean) ((ExpiryPredicate) this.delegate).invoke(object);
            }
            case 12: {
                return (Boolean) ((ExpiryPredicate) this.delegate).invoke(object);
            }
            case 11: {
                return (Boolean) (this.delegate).invoke(object);
            }
            case 10: {
                return (Boolean) (this.delegate).invoke(object);
            }
            case 9: {
                return (Boolean) (this.delegate).invoke(object);
            }
            case 8: {
                return (Boolean) (this.delegate).invoke(object);
            }
            case 7: {
                return (Boolean) ((ExpiryPredicate) this.delegate).invoke(object);
            }
            case 6: {
                return (Boolean) (this.delegate).invoke(object);
            }
            case 5: {
                return (Boolean) ((ExpiryPredicate) this.delegate).invoke(object);
            }
            case 4: {
                return (Boolean) ((ExpiryPredicate) this.delegate).invoke(object);
            }
            case 3: {
                return (Boolean) (this.delegate).invoke(object);
            }
            case 2: {
                return (Boolean) ((ExpiryPredicate) this.delegate).invoke(object);
            }
            case 1: {
                return (Boolean) (this.delegate).invoke(object);
            }
            case 0: {
                return (Boolean) ((ExpiryPredicate) this.delegate).invoke(object);
            }
        }
    }
}
