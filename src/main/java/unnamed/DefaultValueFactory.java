package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The default of a composition local that may hold nothing (BackPressedOwnerLocator's owner
 * local): read outside any provider, it gives null.
 */
public final class DefaultValueFactory implements Function0 {
    public static final DefaultValueFactory INSTANCE = new DefaultValueFactory();

    @Override
    public final Object invoke() {
        return null;
    }
}
