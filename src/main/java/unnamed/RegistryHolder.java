/*
 * A single shared registry that looks up a constructor by a key's class and a requested primitive
 * class. Readers take the current RegistrySnapshot from the AtomicReference without locking. Each
 * register method builds a new holder from the current snapshot, adds one entry, and swaps in a
 * new snapshot. Both register methods are synchronized on the instance, so two registrations
 * cannot both start from the same snapshot and lose one entry; a reader sees either the old
 * snapshot or the new one.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class RegistryHolder {

    public static final RegistryHolder INSTANCE = new RegistryHolder();

    public final AtomicReference registry;

    public RegistryHolder() {
        MultiHolder t = new MultiHolder(13);

        RegistrySnapshot r1 = new RegistrySnapshot(t);
        registry = new AtomicReference(r1);
    }

    public final Object getPrimitive(final Closeables key, final Class classObj) throws GeneralSecurityException {
        final RegistrySnapshot snapshot = (RegistrySnapshot) registry.get();
        // The lookup key uses the runtime class of key, not its declared type.
        final KeyTypePair keyTypePair = new KeyTypePair(key.getClass(), classObj);
        final HashMap constructors = snapshot.constructors;
        final boolean containsKey = constructors.containsKey(keyTypePair);
        // A missing pair throws GeneralSecurityException naming the pair. A present one has its
        // factory create the primitive from key, and that result is returned as it is.
        if (containsKey) {
            AesSivKeyManagerType go = (AesSivKeyManagerType) constructors.get(keyTypePair);
            Object primitive = go.factory.create(key);
            return primitive;
        } else {
            StringBuilder error = new StringBuilder();
            error.append("No PrimitiveConstructor for ");
            error.append(keyTypePair);
            error.append(" available");
            throw new GeneralSecurityException(error.toString());
        }
    }

    /**
     * Readers that fetched the previous snapshot keep using it until their next call to
     * getPrimitive.
     */
    public final synchronized void registerConstructor(final AesSivKeyManagerType constructor) throws GeneralSecurityException {
        final RegistrySnapshot snapshot = (RegistrySnapshot) registry.get();
        final MultiHolder multiHolder = new MultiHolder(snapshot);
        multiHolder.addConstructor(constructor);
        RegistrySnapshot r1 = new RegistrySnapshot(multiHolder);
        registry.set(r1);
    }

    public final synchronized void registerKeyManager(final KeyManagerEntry keyManager) throws GeneralSecurityException {
        final RegistrySnapshot snapshot = (RegistrySnapshot) registry.get();
        final MultiHolder multiHolder = new MultiHolder(snapshot);
        multiHolder.addKeyManager(keyManager);
        RegistrySnapshot r1 = new RegistrySnapshot(multiHolder);
        registry.set(r1);
    }
}
