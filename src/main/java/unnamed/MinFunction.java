/*
 * A Function2 callable reference to kotlin.math's min over Ints. It is shared through MIN and
 * compares two Numbers by their int values.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MinFunction extends FunctionReferenceImpl implements Function2 {
    /**
     * The shared instance. Its arity of 2 matches the two arguments invoke takes.
     */
    public static final MinFunction MIN = new MinFunction(2, MathKt.class, "min", "min(II)I", 1);

    public MinFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both arguments must be Numbers. intValue truncates them, so min(2.9, 3) gives 2.
        return Math.min(((Number) p1).intValue(), ((Number) p2).intValue());
    }
}
