package unnamed;

/**
 * Outcome of validating a received packet: valid (EmptyContext.EMPTY), a duplicate, an invalid
 * signature, or skipped because the packet is our own.
 */
public abstract class bX {
}
