package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MaxFunction extends FunctionReferenceImpl implements Function2 {
    public static final MaxFunction MAX = new MaxFunction(2, MathKt.class, "max", "max(II)I", 1);

    public MaxFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both arguments must be Numbers. intValue truncates them, so max(2.9, 2) gives 2.
        return Math.max(((Number) p1).intValue(), ((Number) p2).intValue());
    }
}
