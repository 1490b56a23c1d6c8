package unnamed;

/**
 * Folds one item's size into a running sum.
 */
public interface SizeCombiner {
    int combine(int item, int sum, Env layoutDirection);
}
