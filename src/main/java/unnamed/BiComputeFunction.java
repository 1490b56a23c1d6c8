package unnamed;

import java.util.function.BiFunction;
import kotlin.jvm.functions.Function2;

/**
 * A Kotlin lambda handed to Map.computeIfPresent/compute as a java.util.function.BiFunction. The
 * kind tells the call sites apart and does not change the behaviour.
 */
public final class BiComputeFunction implements BiFunction {
    public final int kind;
    public final Function2 function;

    public BiComputeFunction(int kind, Function2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object key, Object value) {
        return function.invoke(key, value);
    }
}
