package unnamed

import android.content.Context

// Inputs of the BLE key derivation (DefaultValueProvider kinds 0x1b, 0x1c and the fallback UUID).
// The first commit holds no base secret and sets none of these: the base secret stays empty, so the
// derivation keeps it as its catch branch says, and without seed or context the fallback UUID is random.
object SecretStore {
    @JvmField var baseSecret: ByteArray = ByteArray(0)
    @JvmField val versionEntropy: Lazy<Any?> = lazy(DefaultValueProvider(0x1b))
    @JvmField var deviceSeed: ByteArray? = null
    @JvmField var appContext: Context? = null
}
