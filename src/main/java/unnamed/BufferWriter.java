package unnamed;

/**
 * Interface FixedSizeList implements. The first commit names it only there and nothing calls a
 * member of it, so it declares none.
 */
public interface BufferWriter {
}
