package unnamed

import android.content.Context
import android.content.SharedPreferences

/** Encrypted preferences by file name (Tink, cached per name); throws when they cannot be made. */
object SecurePrefs {
    @JvmStatic
    fun create(context: Context, name: String): SharedPreferences =
        CompositionHelper.getOrCreateMasterKey(context, name)
}
