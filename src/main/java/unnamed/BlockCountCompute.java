package unnamed;

import java.util.function.BiFunction;
import kotlin.jvm.functions.Function2;

/**
 * Remapping function for ConcurrentHashMap.compute that hands the key and the current value to a
 * Kotlin function. The kind names the call site.
 */
public final class BlockCountCompute implements BiFunction {
    public final int kind;
    public final Function2 function;

    public BlockCountCompute(int kind, Function2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object key, Object value) {
        return this.function.invoke(key, value);
    }
}
