/*
 * Abstract subclass of ColorMath that adds no members.
 */
package unnamed;

public abstract class ReadOnlyContentBase extends ColorMath {}
