/*
 * Exposes one shared DefaultConfig that adds nothing to BaseConfig.
 */
package unnamed;

public final class DefaultConfig extends BaseConfig {
    public static final DefaultConfig instance = new DefaultConfig();
}
