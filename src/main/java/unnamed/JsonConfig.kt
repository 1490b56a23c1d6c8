package unnamed

import com.google.gson.Gson

/** The app's JSON codec settings. */
object JsonConfig {
    /** A Gson with the default settings, as the rest of the app uses. */
    @JvmStatic
    fun createGson(): Gson = Gson()
}
