package unnamed

import java.util.Locale

/** A language choice resolved to the locale it stands for (the device locale for SYSTEM). */
data class LocaleConfig(
    @JvmField val language: AppLanguage,
    @JvmField val locale: Locale,
)
