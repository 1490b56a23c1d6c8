/*
 * Shallowly copies a MultiHolder's target and owner HashMaps, so later changes to those maps do
 * not reach the snapshot.
 */
package unnamed;

import java.util.HashMap;

public final class RegistrySnapshot {
    public final HashMap constructors;
    public final HashMap wrappers;

    public RegistrySnapshot(MultiHolder cloner) {
        this.constructors = new HashMap((HashMap) cloner.target);
        this.wrappers = new HashMap((HashMap) cloner.owner);
    }
}
