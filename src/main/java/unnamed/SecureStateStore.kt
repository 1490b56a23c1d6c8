package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.MessageDigest

/**
 * The identity state kept in the encrypted store `noghteha_identity`: the static X25519 key pair
 * (`static_private_key`, `static_public_key`), the Ed25519 signing key pair (`signing_private_key`,
 * `signing_public_key`), each Base64, and the favorite values written beside them. The store opens
 * on first use, so building this never fails; a store that cannot open fails the call that uses it.
 */
class SecureStateStore(context: Context) {
    private val context: Context = context.applicationContext ?: context

    private val prefs: TinkEncryptedPreferences by lazy {
        TinkEncryptedPreferences.getInstance(this.context, "noghteha_identity")
    }

    fun getPreferences(): SharedPreferences = prefs

    /** The static key pair, private key first, or null when none is stored. */
    fun loadStaticKeyPair(): Pair<ByteArray, ByteArray>? = loadPair("static_private_key", "static_public_key")

    fun saveStaticKeyPair(privateKey: ByteArray, publicKey: ByteArray) =
        savePair("static_private_key", privateKey, "static_public_key", publicKey)

    /** The signing key pair, private key first, or null when none is stored. */
    fun loadSigningKeyPair(): Pair<ByteArray, ByteArray>? = loadPair("signing_private_key", "signing_public_key")

    fun saveSigningKeyPair(privateKey: ByteArray, publicKey: ByteArray) =
        savePair("signing_private_key", privateKey, "signing_public_key", publicKey)

    /** Removes everything in the store, keys and favorite values alike. */
    fun clearAll() {
        if (!prefs.edit().clear().commit()) throw IllegalStateException("Could not clear the identity state")
    }

    fun clearValues(vararg keys: String) {
        val editor = prefs.edit()
        for (key in keys) editor.remove(key)
        if (!editor.commit()) throw IllegalStateException("Could not clear identity values")
    }

    private fun loadPair(privateName: String, publicName: String): Pair<ByteArray, ByteArray>? {
        val privateKey = prefs.getString(privateName, null) ?: return null
        val publicKey = prefs.getString(publicName, null) ?: return null
        return Pair(Base64.decode(privateKey, Base64.NO_WRAP), Base64.decode(publicKey, Base64.NO_WRAP))
    }

    // Both halves are written in one commit, so a pair is never stored half.
    private fun savePair(privateName: String, privateKey: ByteArray, publicName: String, publicKey: ByteArray) {
        val saved = prefs.edit()
            .putString(privateName, Base64.encodeToString(privateKey, Base64.NO_WRAP))
            .putString(publicName, Base64.encodeToString(publicKey, Base64.NO_WRAP))
            .commit()
        if (!saved) throw IllegalStateException("Could not save $privateName")
    }

    companion object {
        /** The lowercase hex SHA-256 of a public key, as peers are identified. */
        @JvmStatic
        fun generateFingerprint(publicKey: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(publicKey).joinToString("") { "%02x".format(it) }

        /** An X25519 or Ed25519 private key: 32 bytes, not all zero. */
        @JvmStatic
        fun isValidPrivateKey(key: ByteArray): Boolean = key.size == 32 && key.any { it != 0.toByte() }

        /** An X25519 public key: 32 bytes, not all zero. */
        @JvmStatic
        fun isValidPublicKey(key: ByteArray): Boolean = key.size == 32 && key.any { it != 0.toByte() }
    }
}
