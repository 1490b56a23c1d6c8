/*
 * Wires the app's preference managers into Hilt by returning their shared static instances. Two of
 * them are prepared with the application context before they are handed out.
 */
package com.torrara.noghteha.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import unnamed.DebugPreferenceManager
import unnamed.AppearancePreferenceManager as DynamicColorPreferenceManager
import unnamed.LanguagePreferenceManager
import unnamed.PoWPreferenceManager
import unnamed.ThemePreferenceManager

@Module
@InstallIn(SingletonComponent::class)
object PreferencesModule {

    @Provides
    @Singleton
    fun providePoWPreferenceManager(
        @ApplicationContext context: Context
    ): PoWPreferenceManager {
        // apply runs PoWPreferenceManager.initialize(context) before the instance is returned, so
        // every injected consumer receives it already initialized.
        return PoWPreferenceManager.instance.apply { PoWPreferenceManager.initialize(context) }
    }

    @Provides
    @Singleton
    fun provideDebugPreferenceManager(
        @ApplicationContext context: Context
    ): DebugPreferenceManager {
        // The static prefs field is pointed at the private "noghteha_debug_settings" file before
        // instance is returned. Reversing the order would let a consumer reach the manager before
        // prefs is set.
        DebugPreferenceManager.prefs = context.getSharedPreferences("noghteha_debug_settings", Context.MODE_PRIVATE)
        return DebugPreferenceManager.instance
    }

    @Provides
    @Singleton
    fun provideThemePreferenceManager(): ThemePreferenceManager {
        return ThemePreferenceManager.instance
    }

    @Provides
    @Singleton
    fun provideDynamicColorPreferenceManager(): DynamicColorPreferenceManager {
        return DynamicColorPreferenceManager.instance
    }

    @Provides
    @Singleton
    fun provideLanguagePreferenceManager(): LanguagePreferenceManager {
        return LanguagePreferenceManager.instance
    }
}
