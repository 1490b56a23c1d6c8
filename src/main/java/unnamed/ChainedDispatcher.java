package unnamed;

/**
 * Interface that adds no members to IT.
 */
public interface ChainedDispatcher extends IT {}
