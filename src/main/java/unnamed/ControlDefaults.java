/*
 * Holds one default height, copied from SizeTokens.baseSize when the class loads.
 */
package unnamed;

public abstract class ControlDefaults {
    public static final float defaultHeight;

    static {
        float constructorImpl = SizeTokens.baseSize;
        defaultHeight = constructorImpl;
    }
}
