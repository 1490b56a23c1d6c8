package unnamed;

/**
 * Base of EmptyWrapper. The first commit names it only as that supertype and nothing reads a
 * member of it, so it declares none.
 */
public abstract class BaseWrapper {
}
