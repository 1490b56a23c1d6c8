package unnamed;

/** Resolves the current value that a holder stands for. */
public interface ValueResolver {
    Object resolveValue(ValueHolder holder);
}
