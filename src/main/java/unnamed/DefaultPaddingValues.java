/*
 * A PathCommand built with value 3 and flag false, shared through DEFAULT.
 */
package unnamed;

public final class DefaultPaddingValues extends PathCommand {
    public static final DefaultPaddingValues DEFAULT = new DefaultPaddingValues(3, false);

    public DefaultPaddingValues(int value, boolean flag) {
        super(value, flag);
    }
}
