package unnamed;

/**
 * One entry of a batch that BatchOwner.dispatch walks; IterationContinuation keeps the current one across suspension.
 */
public interface BatchEntry {
}
