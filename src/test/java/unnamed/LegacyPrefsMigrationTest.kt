/*
 * Tests that LegacyPrefsMigrator.migrate copies chosen keys from a plain SharedPreferences file
 * into a TinkEncryptedPreferences store. String sets are joined, keys named as maps are parsed as
 * JSON and merged, and other values only fill gaps. An Int value makes the whole migration return
 * false with nothing written. Each test reinstalls the keystore provider and empties the store's
 * instance cache before it builds a store.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.security.Security
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.stubs.AndroidKeyStoreProvider

// Job I3: legacy plain preferences are merged into the Tink-encrypted store.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyPrefsMigrationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val legacy get() = context.getSharedPreferences("legacy_settings", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // Security.addProvider does nothing when a provider of that name is already installed, so
        // removing first makes the new instance the one in use.
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
        Security.addProvider(AndroidKeyStoreProvider())
        // Drops store objects cached by an earlier test, so getInstance below creates them against
        // the provider just installed.
        TinkEncryptedPreferences.instances.clear()
    }

    @After
    fun tearDown() {
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
    }

    @Test
    fun legacyValuesMergeIntoEncryptedStore() {
        // commit() writes at once, so migrate reads these values and not an empty file.
        legacy.edit().putStringSet("favorites", setOf("a", "b")).putString("nick_map", """{"x":"1"}""")
            .putBoolean("flag", true).putString("plain", "old").putString("kept_map", """{"z":"3"}""").commit()
        val target = TinkEncryptedPreferences.getInstance(context, "migration_target")
        target.edit().putStringSet("favorites", setOf("c")).putString("nick_map", """{"y":"2"}""")
            .putString("plain", "new").putString("kept_map", "not json").commit()

        // The keys to copy come third, and "absent" is in neither store; the keys whose values are
        // JSON maps come fourth.
        val ok = LegacyPrefsMigrator.migrate(
            legacy, target, listOf("favorites", "nick_map", "flag", "plain", "kept_map", "absent"),
            setOf("nick_map", "kept_map"),
        )

        assertTrue(ok)
        // The sets join: {a, b} from the legacy file plus {c} already in the target gives {a, b,
        // c}.
        assertEquals(setOf("a", "b", "c"), target.getStringSet("favorites", null))
        assertEquals(mapOf("x" to "1", "y" to "2"), LegacyPrefsMigrator.gson.fromJson<Map<String, String>>(
            target.getString("nick_map", null), LegacyPrefsMigrator.mapType))
        assertTrue(target.getBoolean("flag", false))
        // A value already in the target wins; a target map that does not parse is never replaced.
        assertEquals("new", target.getString("plain", null))
        assertEquals("not json", target.getString("kept_map", null))
        assertFalse(target.contains("absent"))
        // The file under the store holds neither plain names nor plain values.
        val raw = target.encryptedPrefs.all
        assertFalse(raw.keys.any { it == "plain" || it == "favorites" })
        assertFalse(raw.values.any { it == "new" })
        // The legacy file keeps its values; migrate only reads it.
        assertEquals("old", legacy.getString("plain", null))
    }

    @Test
    fun unsupportedTypeAbortsWithTargetUnchanged() {
        // "plain" comes before "count" in the key list, yet the target stays empty, so the Int
        // refusal comes before any write.
        legacy.edit().putString("plain", "old").putInt("count", 3).commit()
        val target = TinkEncryptedPreferences.getInstance(context, "migration_abort")

        assertFalse(LegacyPrefsMigrator.migrate(legacy, target, listOf("plain", "count"), emptySet()))
        assertFalse(target.contains("plain"))
    }
}
