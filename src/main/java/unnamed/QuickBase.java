/*
 * Abstract subclass of ColorMath that declares no members of its own.
 */
package unnamed;

public abstract class QuickBase extends ColorMath {
}
