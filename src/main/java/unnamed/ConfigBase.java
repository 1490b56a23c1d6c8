package unnamed;

/**
 * Base of the Instance singleton. The first commit names it only as that supertype and nothing
 * reads a member of it, so it declares none.
 */
public abstract class ConfigBase {
}
