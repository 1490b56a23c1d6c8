package unnamed;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin function as the java.util.function.Function that ConcurrentHashMap.computeIfAbsent
 * takes (kind 0: the mapping function, given the key).
 */
public final class ValueFactory implements Function<Object, Object> {
    public final int kind;
    public final Function1<Object, Object> factory;

    @SuppressWarnings("unchecked")
    public ValueFactory(int kind, Function1<?, ?> factory) {
        this.kind = kind;
        this.factory = (Function1<Object, Object>) factory;
    }

    @Override
    public Object apply(Object key) {
        return factory.invoke(key);
    }
}
