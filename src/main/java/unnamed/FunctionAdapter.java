package unnamed;

import java.util.function.Function;
import kotlin.jvm.functions.Function1;

/**
 * A Kotlin Function1 as a java.util.function.Function (for ConcurrentHashMap.computeIfAbsent);
 * kind only tells the call sites apart.
 */
public final class FunctionAdapter implements Function {
    public final int kind;
    public final Function1 block;

    public FunctionAdapter(int kind, Function1 block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public Object apply(Object value) {
        return block.invoke(value);
    }
}
