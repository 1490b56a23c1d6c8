package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Turns the saved app language into a [LocaleConfig] and applies it: activities wrap their base
 * context with [wrap] (see LocalizedActivity), and [updateResources] rewrites existing resources.
 */
object LocaleManager {
    /** The language the current config was built for; null until [initialize]. */
    @JvmField
    var cache: AppLanguage? = null

    /** Long-lived context (the application) used to rebuild the config. */
    @JvmField
    var baseContext: Context? = null

    @JvmField
    var localeConfig: LocaleConfig? = null

    @JvmField
    val configStore: LocaleConfigStore = LocaleConfigStore()

    @JvmStatic
    fun initialize(context: Context) {
        baseContext = context
        if (LanguagePreferenceManager.prefs == null) {
            LanguagePreferenceManager.initialize(context)
            return
        }
        refresh()
    }

    /** Rebuilds the config from the saved language and applies it. */
    @JvmStatic
    fun refresh() {
        val context = baseContext ?: return
        val config = createConfig(context, localeConfig)
        localeConfig = config
        configStore.apply(config)
    }

    /**
     * The config for the saved language. [previous] is returned as is when it already stands for
     * that language, so unchanged settings keep the same object.
     */
    @JvmStatic
    fun createConfig(context: Context, previous: LocaleConfig?): LocaleConfig {
        val language = LanguagePreferenceManager.currentLanguage.value
        cache = language
        if (previous != null && previous.language == language && language != AppLanguage.SYSTEM) {
            return previous
        }
        return LocaleConfig(language, localeFor(language))
    }

    /** The locale a language stands for; SYSTEM gives the device's first locale. */
    @JvmStatic
    fun localeFor(language: AppLanguage): Locale {
        val tag = language.tag ?: return Resources.getSystem().configuration.locales.get(0) ?: Locale.getDefault()
        return Locale.forLanguageTag(tag)
    }

    /** [context] with the current locale and its layout direction; unchanged for SYSTEM. */
    @JvmStatic
    fun wrap(context: Context): Context {
        val config = localeConfig ?: return context
        if (config.language == AppLanguage.SYSTEM) return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(config.locale)
        configuration.setLayoutDirection(config.locale)
        return context.createConfigurationContext(configuration)
    }

    /** Rewrites the resources of [context] to the current locale when they differ. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun updateResources(context: Context) {
        val config = localeConfig ?: return
        if (config.language == AppLanguage.SYSTEM) return
        val resources = context.resources
        if (resources.configuration.locales.get(0) == config.locale) return
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(config.locale)
        configuration.setLayoutDirection(config.locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /** Saves [language] and applies it; activities pick it up when they are recreated. */
    @JvmStatic
    fun applyLanguage(language: AppLanguage) {
        LanguagePreferenceManager.setLanguage(language)
        refresh()
        baseContext?.let { updateResources(it) }
    }

    @JvmStatic
    fun recreateActivity(activity: Activity) {
        activity.recreate()
    }
}
