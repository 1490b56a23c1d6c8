package unnamed;

/**
 * Interface DoubleList implements. The first commit names it only there and nothing calls a
 * member of it, so it declares none.
 */
public interface ReadableList {
}
