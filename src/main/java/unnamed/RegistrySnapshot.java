package unnamed;

import java.util.HashMap;

public final class RegistrySnapshot {
    public final HashMap typeRegistry;
    public final HashMap nameRegistry;

    /**
     * Copies both maps, so later changes to the source maps do not show here. The copy is shallow,
     * so values are shared.
     */
    public RegistrySnapshot(MultiHolder cloner) {
        this.typeRegistry = new HashMap((HashMap) cloner.target);
        this.nameRegistry = new HashMap((HashMap) cloner.owner);
    }
}
