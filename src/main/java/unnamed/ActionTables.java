/*
 * Holds one shared MultiHolder, built once during class initialization.
 */
package unnamed;

public abstract class ActionTables {
    public static final MultiHolder TABLE;

    static {
        TABLE = new MultiHolder(21, ActionSource.DEFAULT, ActionFunction.INSTANCE);
    }
}
