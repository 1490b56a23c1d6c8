package unnamed;

/**
 * Gives its input as an opened source together with a buffered view of it (InputHolder). Holders
 * are only kept and passed on, so it has no members of its own.
 */
public interface InputProvider {
}
