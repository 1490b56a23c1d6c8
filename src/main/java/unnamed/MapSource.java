package unnamed;

/**
 * What the relay event queue kind of SizedLruCache is built from; the queue keeps it and reads
 * nothing from it.
 */
public interface MapSource {
}
