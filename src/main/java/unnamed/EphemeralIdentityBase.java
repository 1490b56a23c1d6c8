/*
 * Abstract base extending zE0 that adds no members of its own.
 */
package unnamed;

public abstract class EphemeralIdentityBase extends zE0 {
}
