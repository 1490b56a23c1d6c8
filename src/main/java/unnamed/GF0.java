/*
 * Abstract base for a Kotlin coroutine continuation that also acts as a function with a fixed
 * arity. Without a completion continuation, toString renders it through
 * Reflection.renderLambdaToString; otherwise it uses the continuation's default text.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class GF0 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements FunctionBase {
    private final int arity;

    public GF0(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String string;
        if (getCompletion() == null) {
            String lambdaToString = Reflection.renderLambdaToString(this);
            string = lambdaToString;
        } else {
            string = super.toString();
        }
        return string;
    }
}
