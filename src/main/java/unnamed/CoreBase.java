/*
 * An abstract subtype of BaseComponent that adds no members.
 */
package unnamed;

public abstract class CoreBase extends BaseComponent {}
