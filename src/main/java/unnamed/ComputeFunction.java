package unnamed;

import java.util.function.Function;
import kotlin.jvm.functions.Function1;

/**
 * A Kotlin lambda handed to Map.computeIfAbsent as a java.util.function.Function. The kind tells
 * the call sites apart and does not change the behaviour.
 */
public final class ComputeFunction implements Function {
    public final int kind;
    public final Function1 function;

    public ComputeFunction(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object key) {
        return function.invoke(key);
    }
}
