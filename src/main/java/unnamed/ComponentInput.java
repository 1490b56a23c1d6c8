package unnamed;

/**
 * The input an InputComponent accepts. The first commit names it only as that parameter type and
 * nothing calls a member of it, so it declares none.
 */
public interface ComponentInput {
}
