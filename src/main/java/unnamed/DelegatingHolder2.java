/*
 * Forwards the dq0 and Fn0 calls to one delegate, whose type kind selects: 0 means an Nn0 and any
 * other value an rF0.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DelegatingHolder2 implements dq0, Fn0 {
    public final int kind;
    public final Object delegate;

    public DelegatingHolder2(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Returns the delegate's b field; the cast throws if kind and the delegate's type disagree.
     */
    @Override
    public final zv0 c() {
		int i = kind;
		Object obj = delegate;
		switch (i) {
		case 0:
			return ((Nn0) obj).b;
		default:
			return ((rF0) obj).b;
		}
	}

    @Override
    public final Object e(String str, Function1 function1, kotlin.coroutines.jvm.internal.ContinuationImpl interceptingContinuation) {
        int i = kind;
        Object obj = delegate;
        switch (i) {
        case 0:
            // Passes all three arguments through unchanged and returns the delegate's result.
            return ((Nn0) obj).e(str, function1, interceptingContinuation);
        default:
            return ((rF0) obj).e(str, function1, interceptingContinuation);
        }
	}

}
