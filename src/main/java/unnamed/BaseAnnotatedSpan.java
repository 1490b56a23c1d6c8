/*
 * Declares an abstract subtype of ColorMath that adds no members.
 */
package unnamed;

public abstract class BaseAnnotatedSpan extends ColorMath {
}
