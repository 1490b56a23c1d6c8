package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Which proven contact keys stay written while message persistence is off (kind 0 when the store
 * opens, kind 1 when persistence is switched off later): only keys of contacts the mesh already
 * keeps (KeyStore2.bridge.isKnownKey).
 */
public final class KeyDirectoryFilter implements Function1 {
    public final KeyStore2 keyStore;
    public final int kind;

    public KeyDirectoryFilter(KeyStore2 keyStore, int kind) {
        this.keyStore = keyStore;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object key) {
        return keyStore.getBridge().isKnownKey((byte[]) key);
    }
}
