package unnamed;

import java.util.function.Predicate;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Boolean-returning Function1 to Predicate. Variant only chooses the cast applied to
 * delegate, and values outside 0..13 use the default branch. A mismatched delegate throws
 * ClassCastException. A null result throws NullPointerException when unboxed.
 */
public final class PredicateAdapter
implements Predicate {
    public final int variant;
    public final Function1 delegate;

    public PredicateAdapter(int n, Function1 function1) {
        this.variant = n;
        this.delegate = function1;
    }

    @Override
    public final boolean test(Object object) {
        switch (this.variant) {
            default: {
                return (Boolean) ((EntryFilterLambda) this.delegate).invoke(object);
            }
            case 13: {
                return (Boolean) ((FilterLambda) this.delegate).invoke(object);
            }
            case 12: {
                return (Boolean) ((FilterLambda) this.delegate).invoke(object);
            }
            case 11: {
                return (Boolean) ((StateFilterLambda) this.delegate).invoke(object);
            }
            case 10: {
                return (Boolean) ((KeyFilterLambda) this.delegate).invoke(object);
            }
            case 9: {
                return (Boolean) ((EntryFilterLambda) this.delegate).invoke(object);
            }
            case 8: {
                return (Boolean) ((StateFilterLambda) this.delegate).invoke(object);
            }
            case 7: {
                return (Boolean) ((FilterLambda) this.delegate).invoke(object);
            }
            case 6: {
                return (Boolean) ((StateFilterLambda) this.delegate).invoke(object);
            }
            case 5: {
                return (Boolean) ((FilterLambda) this.delegate).invoke(object);
            }
            case 4: {
                return (Boolean) ((FilterLambda) this.delegate).invoke(object);
            }
            case 3: {
                return (Boolean) ((TestLambda) this.delegate).invoke(object);
            }
            case 2: {
                return (Boolean) ((FilterLambda) this.delegate).invoke(object);
            }
            case 1: {
                return (Boolean) ((MatchLambda) this.delegate).invoke(object);
            }
            case 0: {
                return (Boolean) ((FilterLambda) this.delegate).invoke(object);
            }
        }
    }
}
