/*
 * An abstract, empty subclass of AppHelpers that adds no members of its own.
 */
package unnamed;

public abstract class ObservableBase extends AppHelpers {}
