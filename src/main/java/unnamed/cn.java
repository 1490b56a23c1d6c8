package unnamed;

/**
 * The argument container a change-list operation reads its object arguments from: the Compose
 * runtime's OperationArgContainer, whose getObject takes a value-class parameter and so has a
 * mangled JVM name that Java cannot call.
 */
public interface cn {
    /** The operation's object argument at the given index. */
    Object getObject(int index);

    /** The same call under the short name the operation copies use. */
    default Object g(int index) {
        return getObject(index);
    }

    /** The same call under the name MovableContentOp uses. */
    default Object valueAt(int index) {
        return getObject(index);
    }
}
