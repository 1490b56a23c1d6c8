/*
 * Base for ArgumentBase subclasses that pass null for both constructor arguments.
 */
package unnamed;

public abstract class NullArgsBase extends ArgumentBase {
    protected NullArgsBase() {
        super(null, null);
    }
}
