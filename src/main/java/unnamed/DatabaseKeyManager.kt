package unnamed

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Base64
import androidx.core.content.edit
import androidx.room.Room
import com.torrara.noghteha.db.NoghtehaDatabase
import java.io.File
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteNotADatabaseException
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Alias of the AES master key in AndroidKeyStore. Every wrap, unwrap, creation, deletion and
 * existence check uses it, so changing it orphans wrapped keys that are already stored.
 */
private const val MASTER_KEY_ALIAS = "noghteha_db_master_key"

/**
 * Holds no fields of its own. getDatabase and clearDatabase synchronize on this instance, so they
 * exclude each other only when they are called on the same object.
 */
open class DatabaseKeyManager {
    /**
     * Builds the Room database over SQLCipher and opens it at once, so a wrong key or a damaged
     * file fails here and not on the first query. A non-null forcedPassphrase skips the key lookup
     * and the fallback-key recovery. allowResetRetry marks a nested retry, which keeps the
     * fallback key from being tried again. The finally block zeroes the passphrase array on every
     * exit, including an array the caller supplied.
     */
    @Suppress("DEPRECATION")
    fun openEncryptedDatabase(context: Context, forcedPassphrase: ByteArray? = null, allowResetRetry: Boolean = false): NoghtehaDatabase {
        // The native library has to be loaded before any SQLCipher class is used; loading the same
        // library again in one process has no further effect.
        System.loadLibrary("sqlcipher")
        // This lookup sits outside the try, so a KeyUnavailableException from getDatabaseKey
        // reaches getDatabase directly and the finally block never sees this array.
        val passphrase = forcedPassphrase ?: getDatabaseKey(context)
        return try {
            val factory = SupportOpenHelperFactory(passphrase)
            val appContext = context.applicationContext
            // Migrations are applied in order up to version 7. When no migration path exists,
            // fallbackToDestructiveMigration lets Room drop the tables and recreate them.
            val database = Room.databaseBuilder(appContext, NoghtehaDatabase::class.java, "noghteha_encrypted.db")
                .openHelperFactory(factory)
                .addMigrations(
                    NoghtehaDatabase.MIGRATION_1_2,
                    NoghtehaDatabase.MIGRATION_2_3,
                    NoghtehaDatabase.MIGRATION_3_4,
                    NoghtehaDatabase.MIGRATION_4_5,
                    NoghtehaDatabase.MIGRATION_5_6,
                    NoghtehaDatabase.MIGRATION_6_7
                )
                .fallbackToDestructiveMigration()
                .addCallback(DatabaseMaintenance(context))
                .build()

            // Room opens the file lazily. Asking for the writable database applies the key and
            // runs any migrations now, so key and format errors arrive in the catch below.
            try {
                database.openHelper.writableDatabase
            } catch (e: Exception) {
                // Only these two exception types count as damage that deleting the file may cure.
                // Any other error is rethrown further down.
                val isCorruption = e is IllegalStateException || e is SQLiteNotADatabaseException

                // Only a "not a database" error on a key that this method looked up itself is
                // eligible for fallback recovery.
                if (e is SQLiteNotADatabaseException && forcedPassphrase == null) {
                    // The fallback key is read only on a first attempt whose key came from the
                    // Keystore. Encrypted preferences are checked first and plain preferences
                    // second; both store the key as Base64 without line wraps.
                    val fallbackPassphrase: ByteArray? = if (NoghtehaDatabase.keyStoreType == KeySource.KEYSTORE && !allowResetRetry) {
                        try {
                            getEncryptedPrefs(context)?.getString("noghteha_db_key", null)
                                ?.let { Base64.decode(it, Base64.NO_WRAP) }
                                ?: context.getSharedPreferences("noghteha_db_prefs", Context.MODE_PRIVATE)
                                    .getString("noghteha_db_key", null)
                                    ?.let { Base64.decode(it, Base64.NO_WRAP) }
                        } catch (readFailure: Exception) {
                            // Only the exception's class name is logged. If the read fails,
                            // recovery goes on as if no fallback key existed.
                            SecureDebugLogger.d("Fallback key read failed: ${readFailure.javaClass.simpleName}")
                            null
                        }
                    } else {
                        null
                    }

                    val keySource = NoghtehaDatabase.keyStoreType
                    // Example: the Keystore key is rejected, a fallback key is found and this is
                    // the first attempt, so the result is TRY_FALLBACK_KEY. Without a fallback
                    // key, or on a retry, the result is DELETE_AND_RECREATE. That value has no
                    // branch of its own: it simply falls through to the delete-and-retry handling
                    // below.
                    val recoveryAction = if (keySource == KeySource.KEYSTORE && fallbackPassphrase != null && !allowResetRetry) {
                        RecoveryAction.TRY_FALLBACK_KEY
                    } else {
                        RecoveryAction.DELETE_AND_RECREATE
                    }

                    if (recoveryAction == RecoveryAction.TRY_FALLBACK_KEY && fallbackPassphrase != null) {
                        try {
                            // Room's handle is closed before tryRecoverWithFallbackKey opens the
                            // same file directly, so the two handles never hold the file at the
                            // same time.
                            database.close()
                        } catch (closeLegacyHandle: Exception) {
                            SecureDebugLogger.w("Closing failed database handle: ${closeLegacyHandle.message}")
                        }
                        // opens tells whether the fallback key decrypts the file. rekeyed tells
                        // whether the file was then re-encrypted with the Keystore passphrase.
                        val (opens, rekeyed) = tryRecoverWithFallbackKey(
                            context,
                            fallbackPassphrase,
                            passphrase
                        )
                        // Example: the fallback key opens the file and the rekey succeeds, so the
                        // database is reopened with the Keystore key. If the file opens but the
                        // rekey fails, the fallback key stays in use. If the file does not open at
                        // all, it is recreated.
                        val recoveryOutcome = when {
                            !opens -> RecoveryOutcome.DELETE_AND_RECREATE
                            rekeyed -> RecoveryOutcome.REOPEN_WITH_KEYSTORE_KEY
                            else -> RecoveryOutcome.KEEP_FALLBACK_KEY
                        }
                        when (recoveryOutcome) {
                            RecoveryOutcome.REOPEN_WITH_KEYSTORE_KEY -> {
                                // The database now uses the Keystore-protected key
                                fallbackPassphrase.fill(0)
                                // The file is now encrypted with the Keystore passphrase, so that
                                // key is forced on the reopen. A non-null forcedPassphrase keeps
                                // the nested call out of the fallback branch, so recovery goes at
                                // most one level deep.
                                return openEncryptedDatabase(
                                    context,
                                    passphrase,
                                    allowResetRetry = true
                                )
                            }
                            RecoveryOutcome.DELETE_AND_RECREATE -> {
                                fallbackPassphrase.fill(0)
                                // Neither key opened the file. In the nested call the Keystore key
                                // fails again, and with allowResetRetry set it falls through to
                                // the delete-and-retry path below. The fallback key is removed
                                // only after that reopen returns, so a failed reopen leaves the
                                // key in place.
                                val recreated = openEncryptedDatabase(context, allowResetRetry = true)
                                removeFallbackKey(context)
                                return recreated
                            }
                            RecoveryOutcome.KEEP_FALLBACK_KEY -> {
                                // The copy is handed to the nested call, whose finally block
                                // zeroes it. The original array is wiped here straight away.
                                val fallbackCopy = fallbackPassphrase.copyOf()
                                fallbackPassphrase.fill(0)
                                return openEncryptedDatabase(context, fallbackCopy, allowResetRetry = true)
                            }
                        }
                    }
                }

                // cachedCount is never reset in this class, so the delete-and-retry runs once per
                // process. Example: on the first damaged open the count is 0, so the file is
                // deleted and the count becomes 1. Any later damaged open is rethrown.
                if (!isCorruption || NoghtehaDatabase.cachedCount >= 1) {
                    SecureDebugLogger.w("Database recovery failed (${e.javaClass.simpleName}): ${e.message}")
                    throw e
                }
                NoghtehaDatabase.cachedCount++
                SecureDebugLogger.w("Database open failed (${e.javaClass.simpleName}), deleting and retrying (attempt ${NoghtehaDatabase.cachedCount})")
                // The shared instance is cleared before deletion so that no cached handle points
                // at the removed file.
                NoghtehaDatabase.instance = null
                context.deleteDatabase("noghteha_encrypted.db")
                val dbFile = context.getDatabasePath("noghteha_encrypted.db")
                // The WAL, shared-memory and rollback-journal side files are removed as well, so
                // the recreated database starts without leftovers from the old file.
                java.io.File(dbFile.path + "-wal").delete()
                java.io.File(dbFile.path + "-shm").delete()
                java.io.File(dbFile.path + "-journal").delete()
                passphrase.fill(0)
                // The file no longer exists, so the nested call creates a new empty database with
                // the key that getDatabaseKey returns.
                return openEncryptedDatabase(context, allowResetRetry = true)
            }
            // Returned without being stored in NoghtehaDatabase.instance; getDatabase stores it.
            database
        } finally {
            // Runs after nested calls return and after rethrows, zeroing this level's passphrase
            // array each time.
            passphrase.fill(0)
        }
    }

    /**
     * Returns the shared database, or null when it should not be opened now: during a wipe, when
     * message persistence is off, while the device is locked after a key failure, or inside the
     * backoff window. Null is also returned when opening fails for lack of a usable key. Any other
     * open error propagates to the caller.
     */
    fun getDatabase(context: Context): NoghtehaDatabase? {
        if (NoghtehaDatabase.clearInProgress) return null
        if (!isMessagePersistenceEnabled(context)) return null
        // This read takes no lock; the synchronized block below checks instance again before
        // opening.
        NoghtehaDatabase.instance?.let { return it }

        if (NoghtehaDatabase.keyFailureActive) {
            val deviceLocked = isDeviceLocked(context)
            val lockedAtFailure = NoghtehaDatabase.lockedAtLastFailure
            val now = SystemClock.elapsedRealtime()
            val lastFailureAt = NoghtehaDatabase.lastKeyFailureAt
            val failureCount = NoghtehaDatabase.keyFailureCount
            // A failure state combined with a locked device means no attempt is made, because the
            // master key is created to require an unlocked device on API 28 and later.
            if (deviceLocked) return null
            // A failure recorded while the device was locked skips the backoff, so the first call
            // after an unlock tries again at once.
            if (!lockedAtFailure) {
                val sinceFailure = now - lastFailureAt
                // A negative gap skips the wait check instead of blocking the retry.
                if (sinceFailure >= 0L) {
                    // Backoff: 5 s, doubling per further failure, capped at 5 min
                    val retryDelay = if (failureCount <= 1) {
                        // Example delays: 1 failure gives 5 s, 2 give 10 s, 3 give 20 s and 4 give
                        // 40 s. With 7 failures the delay would be 320 s, which the cap lowers to
                        // 300 s. Limiting the shift to 16 keeps the value well inside the range of
                        // Long.
                        5000L
                    } else {
                        (5000L shl minOf(failureCount - 1, 16)).coerceAtMost(300000L)
                    }
                    if (sinceFailure < retryDelay) return null
                }
            }
        }

        // Concurrent callers on this instance wait here. The first one opens the database and the
        // others find instance already set.
        return synchronized(this) {
            NoghtehaDatabase.instance ?: try {
                val database = openEncryptedDatabase(context)
                NoghtehaDatabase.instance = database
                NoghtehaDatabase.keyFailureActive = false
                NoghtehaDatabase.keyFailureCount = 0
                // A successful open clears the failure counters and the unavailable flag, and
                // increments openGeneration by one.
                DatabaseStatus.state.update { it.copy(unavailable = false, openGeneration = it.openGeneration + 1) }
                database
            } catch (e: KeyUnavailableException) {
                val lockedNow = isDeviceLocked(context)
                // Remembered for the gate above: a failure while locked is retried as soon as the
                // device is unlocked.
                NoghtehaDatabase.lockedAtLastFailure = lockedNow
                NoghtehaDatabase.lastKeyFailureAt = SystemClock.elapsedRealtime()
                NoghtehaDatabase.keyFailureActive = true
                // Failures while locked add nothing to the backoff count and never mark the
                // database unavailable.
                if (!lockedNow) {
                    NoghtehaDatabase.keyFailureCount++
                    val failureCount = NoghtehaDatabase.keyFailureCount
                    val retryDelay = if (failureCount <= 1) {
                        5000L
                    } else {
                        (5000L shl minOf(failureCount - 1, 16)).coerceAtMost(300000L)
                    }
                    SecureDebugLogger.d("Database key unusable while unlocked (failure $failureCount), next retry in ${retryDelay}ms")
                    // From the third unlocked failure on, the status is marked unavailable. The
                    // update leaves the state unchanged if the flag is already set.
                    if (NoghtehaDatabase.keyFailureCount >= 3) {
                        DatabaseStatus.state.update { if (!it.unavailable) it.copy(unavailable = true) else it }
                    }
                }
                null
            }
        }
    }

    /**
     * Returns the raw 32-byte database key in one of three ways: from the process cache, by
     * decrypting the stored wrapped key, or by generating and wrapping a new key. Every return is
     * a fresh copy, so callers may zero it without touching the cache. Errors propagate and leave
     * the cache unset.
     */
    fun unwrapKeystoreKey(context: Context): ByteArray {
        // This check takes no lock. It is repeated under dbLock below, so only one thread decrypts
        // or generates a key at a time.
        NoghtehaDatabase.cachedBytes?.let { return it.copyOf() }

        return synchronized(NoghtehaDatabase.dbLock) {
            NoghtehaDatabase.cachedBytes?.let { return it.copyOf() }

            val startTime = System.currentTimeMillis()

            val securePrefs = context.getSharedPreferences("noghteha_db_prefs", Context.MODE_PRIVATE)
            val encryptedKey = securePrefs.getString("encrypted_db_key", null)
            val iv = securePrefs.getString("db_key_iv", null)

            // Both the ciphertext and the IV must be present. If either is missing, a new key is
            // generated and both entries are overwritten.
            val passphrase = if (encryptedKey != null && iv != null) {
                // Unwrap the stored database key
                val decryptionStart = System.currentTimeMillis()
                // A failed decryption, such as an invalidated master key or a bad GCM tag,
                // propagates to getDatabaseKey. That method inspects the causes to decide whether
                // to reset the key.
                val decrypted = decryptKey(
                    Base64.decode(encryptedKey, Base64.NO_WRAP),
                    Base64.decode(iv, Base64.NO_WRAP)
                )
                val decryptionTime = System.currentTimeMillis() - decryptionStart
                SecureDebugLogger.d("Database key decryption completed in ${decryptionTime}ms")
                decrypted
            } else {
                // First run: create the master key if needed and wrap a new random key
                val keyGenStart = System.currentTimeMillis()
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                // The master key is created only when the alias is missing. An existing master key
                // with no stored wrapped key is reused.
                if (!keyStore.containsAlias(MASTER_KEY_ALIAS)) {
                    val masterKeyStart = System.currentTimeMillis()
                    createMasterKey()
                    val masterKeyTime = System.currentTimeMillis() - masterKeyStart
                    SecureDebugLogger.d("Master key creation took ${masterKeyTime}ms")
                }
                val generateRandomKey = ByteArray(32)
                java.security.SecureRandom().nextBytes(generateRandomKey)
                val (encryptedBytes, newIv) = encryptKey(generateRandomKey)
                // commit = true writes synchronously, so the wrapped key is on disk before its
                // plaintext is used to encrypt a database.
                securePrefs.edit(commit = true) {
                    putString("encrypted_db_key", Base64.encodeToString(encryptedBytes, Base64.NO_WRAP))
                    putString("db_key_iv", Base64.encodeToString(newIv, Base64.NO_WRAP))
                }
                val keyGenTime = System.currentTimeMillis() - keyGenStart
                SecureDebugLogger.d("Generated new Keystore-protected database key (${keyGenTime}ms)")
                SecureDebugLogger.d("First-time key generation completed in ${keyGenTime}ms")
                generateRandomKey
            }
            val totalTime = System.currentTimeMillis() - startTime
            // Timing is logged only when the whole operation takes longer than 100 ms.
            if (totalTime > 100) {
                SecureDebugLogger.d("Database key operation took ${totalTime}ms (consider pre-warming on app start)")
            }
            // The cache keeps its own copy, which clearCachedKey later zeroes. The caller owns the
            // returned array.
            NoghtehaDatabase.cachedBytes = passphrase.copyOf()
            passphrase
        }
    }

    /**
     * Chooses where the database key comes from and records the choice in keyStoreType;
     * openEncryptedDatabase reads that value to decide on fallback recovery. Throws
     * KeyUnavailableException when the key exists but cannot be used now, which getDatabase turns
     * into backoff.
     */
    fun getDatabaseKey(context: Context): ByteArray {
        NoghtehaDatabase.cachedBytes?.let {
            // In this class only unwrapKeystoreKey fills the cache, so a cached key always counts
            // as a Keystore key.
            NoghtehaDatabase.keyStoreType = KeySource.KEYSTORE
            return it.copyOf()
        }

        return synchronized(NoghtehaDatabase.dbLock) {
            NoghtehaDatabase.cachedBytes?.let {
                NoghtehaDatabase.keyStoreType = KeySource.KEYSTORE
                return it.copyOf()
            }

            val securePrefs = context.getSharedPreferences("noghteha_db_prefs", Context.MODE_PRIVATE)
            val hasEncryptedKey = securePrefs.getString("encrypted_db_key", null) != null &&
                securePrefs.getString("db_key_iv", null) != null
            // Three states: whether the alias exists, or null when there is no wrapped key or the
            // Keystore lookup failed.
            val hasAliasIfKnown: Boolean? = if (hasEncryptedKey) {
                try {
                    KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias(MASTER_KEY_ALIAS)
                } catch (e: Exception) {
                    SecureDebugLogger.d("Keystore alias lookup failed: ${e.javaClass.simpleName}")
                    null
                }
            } else {
                null
            }
            // false when a wrapped key exists, since the fallback key is then not consulted. true
            // when plain preferences hold a fallback key. Otherwise it is the answer from the
            // encrypted preferences, or null when those are unavailable or fail.
            val hasFallbackKey: Boolean? = if (hasEncryptedKey) {
                false
            } else if (securePrefs.contains("noghteha_db_key")) {
                true
            } else {
                getEncryptedPrefs(context)?.let {
                    try {
                        it.contains("noghteha_db_key")
                    } catch (e: Exception) {
                        SecureDebugLogger.d("Fallback key lookup failed: ${e.javaClass.simpleName}")
                        null
                    }
                }
            }

            // The fallback state is unknown while a database file exists. A newly created key
            // would not open that file, so this throws instead. When no file exists, creating a
            // key does no harm.
            if (hasFallbackKey == null) {
                val dbExists = context.getDatabasePath("noghteha_encrypted.db").exists()
                if (dbExists) throw KeyUnavailableException("Fallback key storage is not readable", null)
            }

            val deviceLocked = isDeviceLocked(context)

            // Examples: a wrapped key with its alias gives UNWRAP_WITH_KEYSTORE. A wrapped key
            // whose alias is gone gives RESET_AND_CREATE_KEY when unlocked and DEFER when locked.
            // With no wrapped key, a fallback key gives USE_FALLBACK_KEY; with nothing stored, the
            // result is CREATE_KEY when unlocked and DEFER when locked.
            var resolution = if (hasEncryptedKey) {
                when (hasAliasIfKnown) {
                    null -> KeyResolution.DEFER
                    true -> KeyResolution.UNWRAP_WITH_KEYSTORE
                    false -> if (deviceLocked) KeyResolution.DEFER else KeyResolution.RESET_AND_CREATE_KEY
                }
            } else if (hasFallbackKey == true) {
                KeyResolution.USE_FALLBACK_KEY
            } else if (deviceLocked) {
                KeyResolution.DEFER
            } else {
                KeyResolution.CREATE_KEY
            }

            if (resolution == KeyResolution.UNWRAP_WITH_KEYSTORE) {
                try {
                    val key = unwrapKeystoreKey(context)
                    NoghtehaDatabase.keyStoreType = KeySource.KEYSTORE
                    return key
                } catch (exception: Exception) {
                    SecureDebugLogger.d("Database key unwrap failed: ${exception.javaClass.simpleName}")
                    // A failed unwrap while the device is locked is treated as temporary.
                    resolution = if (isDeviceLocked(context)) {
                        KeyResolution.DEFER
                    } else {
                        // An invalidated key or a failed GCM tag in the first 8 causes means the wrapped key is lost
                        var cause: Throwable? = exception
                        var depth = 0
                        var terminalCrypto = false
                        // Matching is on exact class names, so subclasses of these two exceptions
                        // do not count as terminal.
                        while (cause != null && depth < 8) {
                            val typeName = cause.javaClass.name
                            if (typeName == "android.security.keystore.KeyPermanentlyInvalidatedException" ||
                                typeName == "javax.crypto.AEADBadTagException"
                            ) {
                                terminalCrypto = true
                                break
                            }
                            cause = cause.cause
                            depth++
                        }
                        // Any other unwrap failure on an unlocked device defers and keeps the
                        // wrapped key for a later try.
                        if (terminalCrypto) KeyResolution.RESET_AND_CREATE_KEY else KeyResolution.DEFER
                    }
                }
            }

            // A DEFER resolution reaches the else branch and throws.
            when (resolution) {
                KeyResolution.USE_FALLBACK_KEY -> {
                    val fallbackKey = loadLegacyFallbackKey(context)
                    NoghtehaDatabase.keyStoreType = KeySource.FALLBACK
                    fallbackKey
                }
                KeyResolution.CREATE_KEY -> obtainDatabaseKey(context)
                KeyResolution.RESET_AND_CREATE_KEY -> {
                    // The wrapped key and the master key are both removed first. unwrapKeystoreKey
                    // then finds nothing stored and generates a fresh key. An existing database
                    // file will not open with that key and goes through the recovery in
                    // openEncryptedDatabase.
                    securePrefs.edit(commit = true) {
                        remove("encrypted_db_key")
                        remove("db_key_iv")
                    }
                    deleteKeystoreKey()
                    obtainDatabaseKey(context)
                }
                else -> throw KeyUnavailableException("Database key is temporarily unusable", null)
            }
        }
    }

    /**
     * Reads an existing fallback key but never creates one. When plain preferences hold the key,
     * loadFallbackKey returns it and moves it to the encrypted preferences. Otherwise only the
     * encrypted preferences are read.
     */
    fun loadLegacyFallbackKey(context: Context): ByteArray {

        val rawLegacyKey = context.getSharedPreferences("noghteha_db_prefs", Context.MODE_PRIVATE)
            .contains("noghteha_db_key")
        if (rawLegacyKey) return loadFallbackKey(context)

        val encryptedFallback = try {
            getEncryptedPrefs(context)?.getString("noghteha_db_key", null)
        } catch (e: Exception) {
            SecureDebugLogger.d("Fallback key read failed: ${e.javaClass.simpleName}")
            null
        }
        // A missing or unreadable key is reported as temporary, so getDatabase backs off instead
        // of creating a new key.
        if (encryptedFallback == null) {
            throw KeyUnavailableException("Fallback key is not readable right now", null)
        }
        return Base64.decode(encryptedFallback, Base64.NO_WRAP)
    }

    /**
     * Prefers a newly wrapped Keystore key. If that fails on an unlocked device, it switches to
     * loadFallbackKey, which can create a new fallback key.
     */
    fun obtainDatabaseKey(context: Context): ByteArray {
        return try {
            val key = unwrapKeystoreKey(context)
            NoghtehaDatabase.keyStoreType = KeySource.KEYSTORE
            key
        } catch (e: Exception) {
            // No fallback key is created while the device is locked; the caller is told to retry
            // later.
            if (isDeviceLocked(context)) {
                throw KeyUnavailableException(
                    "Database key cannot be created while locked",
                    e
                )
            }
            try {
                val securePrefs = context.getSharedPreferences("noghteha_db_prefs", Context.MODE_PRIVATE)
                // The notice is sent at most once. The flag is written before the broadcast, so a
                // failed send is not repeated.
                val hasShownWarning = securePrefs.getBoolean("fallback_warning_shown", false)

                if (!hasShownWarning) {
                    securePrefs.edit { putBoolean("fallback_warning_shown", true) }
                    SecureDebugLogger.d("Keystore fallback reason: ${e.javaClass.simpleName}")

                    val intent = Intent("com.torrara.noghteha.KEYSTORE_FALLBACK")
                    // setPackage limits delivery of the broadcast to receivers in this app.
                    intent.setPackage(context.packageName)
                    intent.putExtra("reason", "hardware_unavailable")
                    context.sendBroadcast(intent)
                }
            } catch (warningError: Exception) {
                // The notice is best effort; the fallback key is used either way
            }
            val fallbackKey = loadFallbackKey(context)
            NoghtehaDatabase.keyStoreType = KeySource.FALLBACK
            fallbackKey
        }
    }

    /**
     * Reports locked only when KeyguardManager says so. A missing service or an exception counts
     * as unlocked.
     */
    fun isDeviceLocked(context: Context): Boolean {
        return try {
            (context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)
                ?.isDeviceLocked ?: false
        } catch (e: Exception) {
            SecureDebugLogger.d("Could not read device lock state: ${e.message}")
            false
        }
    }

    /**
     * Wipes the pending write buffer, the cached key, the open handle, the database files, the
     * master key, the key preferences and, optionally, the media files. Each step is recorded in
     * WipeResult. clearInProgress makes getDatabase return null during the wipe. An exception
     * skips the remaining steps, but the finally block always clears the flags and installs a new
     * coroutine scope.
     */
    fun clearDatabase(context: Context, wipeMediaSynchronously: Boolean = true, includeMedia: Boolean = true): WipeResult {
        val result = WipeResult()
        NoghtehaDatabase.clearInProgress = true
        val memoryCache = WriteBufferHolder.buffer
        // Pending buffered writes are discarded, not written out.
        synchronized(memoryCache) {
            memoryCache.queue.clear()
            memoryCache.totalBytes = 0L
        }
        NoghtehaDatabase.keyFailureActive = false
        NoghtehaDatabase.keyFailureCount = 0
        DatabaseStatus.reset()
        NoghtehaDatabase.scopeRestarting = true
        // Cancelling the shared scope stops coroutines already launched in it before the files are
        // removed.
        NoghtehaDatabase.scope.cancel()
        try {

            result.cachedKeyCleared = clearCachedKey()
            // Checked again under dbLock: if another thread cached a key after the clear, the
            // result reports the key as not cleared.
            if (synchronized(NoghtehaDatabase.dbLock) { NoghtehaDatabase.cachedBytes != null }) {
                result.cachedKeyCleared = false
            }

            // This is the same monitor getDatabase uses, so no open on this instance can run while
            // the handle is being closed.
            synchronized(this) {
                NoghtehaDatabase.instance?.close()
                NoghtehaDatabase.instance = null
            }
            result.databaseClosed = true
            result.databaseFileDeleted = context.deleteDatabase("noghteha_encrypted.db")
            val dbFile = context.getDatabasePath("noghteha_encrypted.db")
            val walFile = File(dbFile.path + "-wal")
            val shmFile = File(dbFile.path + "-shm")
            val journalFile = File(dbFile.path + "-journal")
            try {
                // A side file that does not exist counts as deleted.
                result.walFileDeleted = if (walFile.exists()) secureDeleteFile(walFile) else true
                result.shmFileDeleted = if (shmFile.exists()) secureDeleteFile(shmFile) else true
                result.journalFileDeleted = if (journalFile.exists()) secureDeleteFile(journalFile) else true
            } catch (e: Exception) {
                SecureDebugLogger.d("Error deleting SQLite auxiliary files: ${e.message}")
                result.auxiliaryFilesError = e.message
            }
            // deleteKeystoreKey only logs its own errors, so success is judged by checking whether
            // the alias still exists.
            try { deleteKeystoreKey(); result.keystoreKeyDeleted = !KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias(MASTER_KEY_ALIAS) } catch (e: Exception) { SecureDebugLogger.d("Failed to clear Keystore master key: ${e.message}"); result.keystoreKeyDeleted = false }
            try {
                // commit = false writes in the background, so the removal may not be on disk when
                // this method returns.
                getEncryptedPrefs(context)?.let { prefs -> prefs.edit(commit = false) { remove("noghteha_db_key") } }
                result.encryptedPrefsCleared = true
            } catch (e: Exception) { SecureDebugLogger.d("Could not clear encrypted fallback prefs: ${e.message}"); result.encryptedPrefsCleared = false }
            context.getSharedPreferences("noghteha_db_prefs", Context.MODE_PRIVATE)
                .edit(commit = false) { remove("noghteha_db_key").remove("encrypted_db_key").remove("db_key_iv") }
            result.legacyPrefsCleared = true
            // The synchronous wipe blocks the caller. The asynchronous one returns once the
            // coroutine is launched, so mediaWipeStarted only records that it began.
            if (includeMedia) {
                if (wipeMediaSynchronously) {

                    wipeMediaSync(context)
                    result.mediaWipeCompleted = true
                } else {

                    wipeMediaAsync(context)
                    result.mediaWipeStarted = true
                }
            }
            SecureDebugLogger.d("All database and media data cleared - Result: $result")
        } catch (e: Exception) {
            SecureDebugLogger.d("Error clearing database: ${e.message}")
            result.overallError = e.message
        } finally {
            NoghtehaDatabase.clearInProgress = false
            NoghtehaDatabase.scopeRestarting = false
            // A new scope built on SupervisorJob and the IO dispatcher replaces the cancelled one,
            // even when clearing failed.
            NoghtehaDatabase.scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }
        return result
    }

    /**
     * Overwrites and deletes each known media directory under filesDir, then empties the internal
     * and external cache directories while keeping those directories. One exception stops the
     * remaining steps and is only logged.
     */
    fun wipeMediaSync(context: Context) {
        val mediaDirectories = listOf(
            "voicenotes/outgoing",
            "voicenotes/incoming",
            "images/incoming",
            "images/outgoing",
            "files/incoming",
            "files/outgoing",
            "retained_messages"
        )

        try {
            var totalFilesWiped = 0

            mediaDirectories.forEach { dirName ->
                val dir = File(context.filesDir, dirName)
                if (dir.exists() && dir.isDirectory) {
                    val filesWiped = secureDeleteDirectory(dir)
                    totalFilesWiped += filesWiped
                    SecureDebugLogger.d("Securely wiped $dirName ($filesWiped files)")
                }
            }

            val cacheDir = context.cacheDir
            if (cacheDir.exists()) {
                val cacheFilesWiped = secureClearDirectory(cacheDir)
                totalFilesWiped += cacheFilesWiped
                SecureDebugLogger.d("Securely cleared cache ($cacheFilesWiped files)")
            }

            context.externalCacheDir?.let { externalCacheDir ->
                if (externalCacheDir.exists()) {
                    val externalCacheFilesWiped = secureClearDirectory(externalCacheDir)
                    totalFilesWiped += externalCacheFilesWiped
                    SecureDebugLogger.d("Securely cleared external cache ($externalCacheFilesWiped files)")
                }
            }

            SecureDebugLogger.d("Total media files securely wiped (sync): $totalFilesWiped")
        } catch (e: Exception) {
            SecureDebugLogger.d("Error during synchronous media wipe: ${e.message}")
        }
    }

    /**
     * Errors are logged, not thrown. Callers that need to know the outcome check the alias
     * themselves.
     */
    fun deleteKeystoreKey() {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            if (keyStore.containsAlias(MASTER_KEY_ALIAS)) {
                keyStore.deleteEntry(MASTER_KEY_ALIAS)
            }
        } catch (e: Exception) {
            SecureDebugLogger.d("Failed to delete Keystore key: ${e.message}")
        }
    }

    /**
     * Returns false when nothing was cached. The cached array is zeroed before the reference is
     * dropped; copies handed out earlier are separate arrays and are not affected.
     */
    fun clearCachedKey(): Boolean {
        return synchronized(NoghtehaDatabase.dbLock) {
            val key = NoghtehaDatabase.cachedBytes ?: return false
            key.fill(0)
            NoghtehaDatabase.cachedBytes = null
            SecureDebugLogger.d("Cleared cached database key from memory (${key.size} bytes zeroed)")
            true
        }
    }

    /**
     * Creates a 256-bit AES key for GCM without padding. Randomized encryption is required, so
     * every encryption gets a new IV from the Keystore. On API 28 and later the key can be used
     * only while the device is unlocked, which is why callers defer while it is locked.
     */
    fun createMasterKey() {
        val keyGenerator = javax.crypto.KeyGenerator.getInstance(
            android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
        )
        val ks = android.security.keystore.KeyGenParameterSpec.Builder(
            MASTER_KEY_ALIAS,
            android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or
            android.security.keystore.KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .setRandomizedEncryptionRequired(true)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            ks.setUnlockedDeviceRequired(true)
        }
        keyGenerator.init(ks.build())
        keyGenerator.generateKey()
    }

    /**
     * Returns the ciphertext, including the GCM tag, and the IV. The IV is chosen by the Keystore
     * at init, so it is read from the cipher and must be stored next to the ciphertext.
     */
    fun encryptKey(plainKey: ByteArray): Pair<ByteArray, ByteArray> {
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val skey = (ks.getKey(MASTER_KEY_ALIAS, null) as? javax.crypto.SecretKey) ?: throw SecurityException("Failed to retrieve encryption key from Keystore")

        val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(javax.crypto.Cipher.ENCRYPT_MODE, skey)
        }
        val iv = cipher.iv
        val encryptedKey = cipher.doFinal(plainKey)

        return Pair(encryptedKey, iv)
    }

    /**
     * Uses a 128-bit tag. A ciphertext that does not match the key or IV fails with
     * AEADBadTagException, which getDatabaseKey treats as a lost key.
     */
    fun decryptKey(encryptedKey: ByteArray, iv: ByteArray): ByteArray {
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val skey = (ks.getKey(MASTER_KEY_ALIAS, null) as? SecretKey) ?: throw SecurityException("Failed to retrieve encryption key from Keystore")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(Cipher.DECRYPT_MODE, skey, javax.crypto.spec.GCMParameterSpec(128, iv))
        }
        return cipher.doFinal(encryptedKey)
    }

    /**
     * Looks in the encrypted preferences first. If the key is only in plain preferences, it is
     * moved to the encrypted ones. If neither holds a key, a new random 32-byte key is stored in
     * the encrypted preferences. A SecurityException is thrown when a new key is needed but the
     * encrypted preferences are unavailable.
     */
    fun loadFallbackKey(context: Context): ByteArray {
        try {
            val encryptedPrefs = getEncryptedPrefs(context)
            if (encryptedPrefs != null) {
                val existingEncryptedKey = encryptedPrefs.getString("noghteha_db_key", null)
                if (existingEncryptedKey != null) {
                    return Base64.decode(existingEncryptedKey, Base64.NO_WRAP)
                }
            }
        } catch (e: Exception) {
            SecureDebugLogger.d("Failed to load from encrypted fallback prefs: ${e.message}")
        }

        val securePrefs = context.getSharedPreferences("noghteha_db_prefs", Context.MODE_PRIVATE)
        val legacyKey = securePrefs.getString("noghteha_db_key", null)

        if (legacyKey != null) {
            val decryptedBytes = Base64.decode(legacyKey, Base64.NO_WRAP)
            // tempResult is the copy handed back; decryptedBytes is zeroed in the finally block.
            val tempResult = decryptedBytes.copyOf()

            try {
                val encryptedPrefs = getEncryptedPrefs(context)
                if (encryptedPrefs != null) {
                    // The plain copy is removed only after the encrypted write is queued. Both
                    // edits are asynchronous.
                    encryptedPrefs.edit { putString("noghteha_db_key", legacyKey) }
                    securePrefs.edit { remove("noghteha_db_key") }
                    // The launched check only logs; the method returns without waiting for it.
                    CoroutineScope(EmptyCoroutineContext).launch(Dispatchers.IO) {
                        if (getEncryptedPrefs(context)?.getString("noghteha_db_key", null) != null) {
                            SecureDebugLogger.d("Legacy key migration verified")
                        }
                    }
                }
            } catch (e: Exception) {
                SecureDebugLogger.d("Could not migrate legacy key: ${e.message}")
            } finally {
                decryptedBytes.fill(0)
            }

            return tempResult
        }

        val freshKey = ByteArray(32)
        java.security.SecureRandom().nextBytes(freshKey)
        val newEncryptedKey = Base64.encodeToString(freshKey, Base64.NO_WRAP)

        val encryptedPrefs = getEncryptedPrefs(context) ?: throw SecurityException(
            "Device does not support secure key storage. Cannot initialize encrypted database. Both Android Keystore and EncryptedSharedPreferences are unavailable."
        )
        encryptedPrefs.edit { putString("noghteha_db_key", newEncryptedKey) }
        return freshKey
    }

    /**
     * Makes three passes over the file's length, writing random bytes, then zeros, then random
     * bytes. The writes go through a synchronous "rws" handle and are synced before the file is
     * deleted. Non-files and empty files are simply deleted, and any error falls back to a plain
     * delete. Example: a 20,000-byte file with an 8,192-byte buffer gets writes of 8,192, 8,192
     * and 3,616 bytes in each pass.
     */
    fun secureDeleteFile(file: File): Boolean {
        if (!file.exists()) return true
        if (!file.isFile) return file.delete()
        return try {
            val fileSize = file.length()
            if (fileSize <= 0) return try { file.delete() } catch (e: Exception) {
                SecureDebugLogger.d("Secure delete failed for ${file.name}: ${e.message}")
                file.delete() }
            java.io.RandomAccessFile(file, "rws").use { raf ->
                val bufSize = minOf(fileSize.toInt(), 8192)
                val buffer = ByteArray(bufSize)
                val random = java.security.SecureRandom()
                random.nextBytes(buffer); raf.seek(0L); var remaining = fileSize
                while (remaining > 0L) { val w = minOf(buffer.size.toLong(), remaining).toInt(); raf.write(buffer, 0, w); remaining -= w.toLong() }
                raf.seek(0L); buffer.fill(0.toByte()); remaining = fileSize
                while (remaining > 0L) { val w = minOf(buffer.size.toLong(), remaining).toInt(); raf.write(buffer, 0, w); remaining -= w.toLong() }
                raf.seek(0L); random.nextBytes(buffer); remaining = fileSize
                while (remaining > 0L) { val w = minOf(buffer.size.toLong(), remaining).toInt(); raf.write(buffer, 0, w); remaining -= w.toLong() }
                raf.fd.sync()
            }
            try { file.delete() } catch (e: Exception) {
                SecureDebugLogger.d("Secure delete failed for ${file.name}: ${e.message}")
                file.delete() }
        } catch (e: Exception) {
            SecureDebugLogger.d("Secure delete failed for ${file.name}: ${e.message}")
            file.delete() }
    }

    /**
     * Wipes the same directories as wipeMediaSync, in a coroutine on the IO dispatcher that runs
     * outside NoghtehaDatabase.scope. Cancelling that scope therefore does not stop it. Its counts
     * include deleted directories as well as files.
     */
    fun wipeMediaAsync(context: Context) {
        val dirs = listOf(
            "voicenotes/outgoing",
            "voicenotes/incoming",
            "images/incoming",
            "images/outgoing",
            "files/incoming",
            "files/outgoing",
            "retained_messages",
        )
        CoroutineScope(EmptyCoroutineContext).launch(Dispatchers.IO) {
            dirs.forEach { dirName ->
                val dir = File(context.filesDir, dirName)
                if (dir.exists() && dir.isDirectory) {
                    val deleted = secureDeleteTreeSuspend(dir); SecureDebugLogger.d("Securely wiped $dirName ($deleted files)")
                }
            }
            val cacheDir = context.cacheDir
            if (cacheDir.exists()) { val deleted = wipeDirectorySecurely(cacheDir); SecureDebugLogger.d("Securely cleared cache ($deleted files)") }
            context.externalCacheDir?.let { externalCacheDir ->
                if (externalCacheDir.exists()) { val deleted = wipeDirectorySecurely(externalCacheDir); SecureDebugLogger.d("Securely cleared external cache ($deleted files)") }
            }
        }
    }

    /**
     * Deletes everything inside dir but keeps dir itself. A null listing counts as empty.
     */
    suspend fun wipeDirectorySecurely(dir: File): Int {
        var deletedCount = 0
        if (dir.isDirectory) {
            dir.listFiles()?.forEach { file ->
                deletedCount += secureDeleteTreeSuspend(file)
            }
        }
        return deletedCount
    }

    /**
     * Same three-pass overwrite as secureDeleteFile, run on the IO dispatcher. return@withContext
     * leaves only the block, and its value becomes the result.
     */
    suspend fun secureDeleteFileSuspend(file: File): Boolean {
        if (!file.exists()) return true
        if (!file.isFile) return file.delete()
        return try {
            withContext(Dispatchers.IO) {
            val fileSize = file.length()
            if (fileSize <= 0) return@withContext try { file.delete() } catch (e: Exception) {
                SecureDebugLogger.d("Secure delete failed for ${file.name}: ${e.message}")
                file.delete() }
            java.io.RandomAccessFile(file, "rws").use { raf ->
                val bufSize = minOf(fileSize, 8192).toInt()
                val buffer = ByteArray(bufSize)
                java.security.SecureRandom().nextBytes(buffer); raf.seek(0L); var remaining = fileSize
                while (remaining > 0L) { val w = minOf(buffer.size.toLong(), remaining).toInt(); raf.write(buffer, 0, w); remaining -= w.toLong() }
                raf.seek(0L); buffer.fill(0.toByte()); remaining = fileSize
                while (remaining > 0L) { val w = minOf(buffer.size.toLong(), remaining).toInt(); raf.write(buffer, 0, w); remaining -= w.toLong() }
                raf.seek(0L); java.security.SecureRandom().nextBytes(buffer); remaining = fileSize
                while (remaining > 0L) { val w = minOf(buffer.size.toLong(), remaining).toInt(); raf.write(buffer, 0, w); remaining -= w.toLong() }
                raf.fd.sync()
            }
            try { file.delete() } catch (e: Exception) {
                SecureDebugLogger.d("Secure delete failed for ${file.name}: ${e.message}")
                file.delete() }
            }
        } catch (e: Exception) {
            SecureDebugLogger.d("Secure delete failed for ${file.name}: ${e.message}")
            file.delete() }
    }

    /**
     * Deletes depth-first. It counts every file and every directory that was actually deleted,
     * whereas secureDeleteDirectory counts only files.
     */
    suspend fun secureDeleteTreeSuspend(file: File): Int {
        var deletedCount = 0
        if (!file.isDirectory) return if (secureDeleteFileSuspend(file)) 1 else 0
        val children = file.listFiles()
        children?.let { kids ->
            kids.forEach { input ->
                deletedCount += secureDeleteTreeSuspend(input) }
        }
        if (file.delete()) deletedCount++
        return deletedCount
    }

    /**
     * Empties the directory but keeps it. Returns 0 when the path is missing or is not a
     * directory.
     */
    fun secureClearDirectory(directory: File): Int {
        if (!directory.exists() || !directory.isDirectory) return 0
        var deletedCount = 0
        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                deletedCount += secureDeleteDirectory(file)
            } else {
                if (secureDeleteFile(file)) {
                    deletedCount++
                }
            }
        }
        return deletedCount
    }

    /**
     * Counts only the files deleted. The directory itself is removed last, and the result of that
     * removal is ignored.
     */
    fun secureDeleteDirectory(directory: File): Int {
        if (!directory.exists()) return 0
        var deletedCount = 0
        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                deletedCount += secureDeleteDirectory(file)
            } else {
                if (secureDeleteFile(file)) {
                    deletedCount++
                }
            }
        }
        directory.delete()
        return deletedCount
    }

    /**
     * Both removals are synchronous. An exception in the first one skips the second and is only
     * logged.
     */
    fun removeFallbackKey(context: Context) {
        try {
            getEncryptedPrefs(context)?.let { prefs ->
                prefs.edit(commit = true) { remove("noghteha_db_key") }
            }

            val legacyPrefs = context.getSharedPreferences("noghteha_db_prefs", Context.MODE_PRIVATE)
            legacyPrefs.edit(commit = true) { remove("noghteha_db_key") }
        } catch (e: Exception) {
            SecureDebugLogger.d("Could not remove fallback key: ${e.message}")
        }
    }

    /**
     * Returns null when the encrypted preferences cannot be created. Callers treat null as having
     * no encrypted storage.
     */
    fun getEncryptedPrefs(context: Context): TinkEncryptedPreferences? {
        return try {
            TinkEncryptedPreferences.getInstance(context, "noghteha_db_prefs_encrypted")
        } catch (e: Exception) {
            SecureDebugLogger.d("TinkEncryptedPreferences not available: ${e.message}")
            null
        }
    }

    /**
     * Returns (opens, rekeyed). Opening the file alone does not prove the key is right, so the
     * query on sqlite_master forces a real read with the fallback key. changePassword then
     * re-encrypts the file with the Keystore key.
     */
    fun tryRecoverWithFallbackKey(
        context: Context,
        fallbackKey: ByteArray,
        keystoreKey: ByteArray
    ): Pair<Boolean, Boolean> {
        val dbPath = context.getDatabasePath("noghteha_encrypted.db").path
        val database = try {
            SQLiteDatabase.openDatabase(dbPath, fallbackKey, null, SQLiteDatabase.OPEN_READWRITE, null, null)
                .also { db ->
                    try {
                        db.rawQuery("SELECT count(*) FROM sqlite_master", arrayOf<String>()).use { cursor -> cursor.moveToFirst() }
                    } catch (queryFailure: Exception) {
                        db.close()
                        throw queryFailure
                    }
                }
        } catch (e: Exception) {

            SecureDebugLogger.d("Database does not open with the fallback key: ${e.javaClass.simpleName}")
            return Pair(false, false)
        }
        val rekeyed = try {
            database.changePassword(keystoreKey)
            true
        } catch (e: Exception) {

            SecureDebugLogger.d("Rekey to the Keystore key failed: ${e.javaClass.simpleName}")
            false
        }
        try {
            database.close()
        } catch (e: Exception) { SecureDebugLogger.d("Closing recovery handle failed: ${e.message}") }

        return Pair(true, rekeyed)
    }

    /**
     * The value is cached in cachedFlag after the first read. Secure settings are tried first. A
     * value found only in device-protected plain preferences is copied over and then removed
     * there. With no value anywhere the result is false. If secure settings fail, the
     * device-protected preferences are read without copying.
     */
    fun isMessagePersistenceEnabled(context: Context): Boolean {
        NoghtehaDatabase.cachedFlag?.let { return it }

        try {
            val securePrefs = getSecureSettings(context)
            if (securePrefs != null) {

                if (securePrefs.contains("message_persistence_enabled")) {
                    val result = securePrefs.getBoolean("message_persistence_enabled", false)
                    NoghtehaDatabase.cachedFlag = result
                    return result
                }

                // Device-protected storage can be read before the user first unlocks the device
                // after boot.
                val legacyPrefs = context.createDeviceProtectedStorageContext().getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE)
                if (legacyPrefs.contains("message_persistence_enabled")) {
                    val legacyValue = legacyPrefs.getBoolean("message_persistence_enabled", false)

                    securePrefs.edit(commit = false) { putBoolean("message_persistence_enabled", legacyValue) }
                    legacyPrefs.edit(commit = false) { remove("message_persistence_enabled") }

                    NoghtehaDatabase.cachedFlag = legacyValue
                    return legacyValue
                }

                NoghtehaDatabase.cachedFlag = false
                return false
            }
        } catch (e: Exception) {
            SecureDebugLogger.d("Failed to read from secure settings: ${e.message}")
        }

        val fallbackPrefs = context.createDeviceProtectedStorageContext().getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE)
        val fallbackResult = fallbackPrefs.getBoolean("message_persistence_enabled", false)
        NoghtehaDatabase.cachedFlag = fallbackResult
        return fallbackResult
    }

    /**
     * Returns null when the encrypted settings store cannot be created;
     * isMessagePersistenceEnabled then reads the plain settings instead.
     */
    fun getSecureSettings(context: Context): TinkEncryptedPreferences? {
        return try {
            TinkEncryptedPreferences.getInstance(context, "noghteha_secure_settings")
        } catch (e: Exception) {
            SecureDebugLogger.d("TinkEncryptedPreferences for settings not available: ${e.message}")
            null
        }
    }
}
