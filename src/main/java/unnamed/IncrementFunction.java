package unnamed;

import java.util.function.BiFunction;

/** A counter's next value for Map.compute: the old value (none counts as 0) plus the step. */
public final class IncrementFunction implements BiFunction<Object, Integer, Integer> {
    public final int step;

    public IncrementFunction(int step) {
        this.step = step;
    }

    @Override
    public Integer apply(Object key, Integer old) {
        return (old == null ? 0 : old) + step;
    }
}
