package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The saved app language (prefs "noghteha_settings", key "app_language", by enum name) and the
 * onboarding flag "language_selected" kept beside it. [LocaleManager] turns the choice into the
 * locale that activities and the app resources use.
 */
object LanguagePreferenceManager {
    private const val PREFS_NAME = "noghteha_settings"
    private const val KEY_LANGUAGE = "app_language"

    @JvmStatic
    val instance: LanguagePreferenceManager
        get() = this

    /** Null until [initialize] runs. */
    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    val currentLanguage: MutableStateFlow<AppLanguage> = MutableStateFlow(AppLanguage.SYSTEM)

    /** Loads the saved language (an unknown or missing name is SYSTEM) and applies it. */
    @JvmStatic
    fun initialize(context: Context) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs = preferences
        val saved = preferences.getString(KEY_LANGUAGE, null)
        currentLanguage.value = saved?.let { runCatching { AppLanguage.valueOf(it) }.getOrNull() } ?: AppLanguage.SYSTEM
        applyLanguage(context)
    }

    /** Makes [language] current and saves it; nothing is saved before [initialize]. */
    @JvmStatic
    fun setLanguage(language: AppLanguage) {
        currentLanguage.value = language
        prefs?.edit()?.putString(KEY_LANGUAGE, language.name)?.apply()
    }

    /**
     * Puts the current language into the resources of [context] (the application at start and
     * after a configuration change, which resets them to the device locale).
     */
    @JvmStatic
    fun applyLanguage(context: Context) {
        if (LocaleManager.baseContext == null) {
            LocaleManager.initialize(context.applicationContext ?: context)
        } else {
            LocaleManager.refresh()
        }
        LocaleManager.updateResources(context)
    }

    /** Applies the current language to [activity] by recreating it with a re-wrapped context. */
    @JvmStatic
    fun applyLocale(activity: Activity) {
        LocaleManager.applyLanguage(currentLanguage.value)
        LocaleManager.recreateActivity(activity)
    }
}
