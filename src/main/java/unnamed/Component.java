package unnamed;

/**
 * Base interface of InputComponent. The first commit names it only there and nothing calls a
 * member of it, so it declares none.
 */
public interface Component {
}
