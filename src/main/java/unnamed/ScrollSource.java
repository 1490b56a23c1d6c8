package unnamed;

/**
 * The source a ScrollState2 records its scroll for. Holders only keep and pass it on, so it has no
 * members of its own.
 */
public interface ScrollSource {
}
