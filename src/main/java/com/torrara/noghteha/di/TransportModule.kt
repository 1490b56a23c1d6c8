/*
 * Provides the transport fallback singletons and an optional Wi-Fi Aware connector. The connector
 * binding is nullable: devices that cannot use Wi-Fi Aware receive null, so consumers must handle
 * its absence.
 */
package com.torrara.noghteha.di

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import unnamed.BridgeManager
import unnamed.CompositionHelper
import unnamed.CompositionHelper as TransportFallbackManagerWrapper
import unnamed.WifiAwareConnector

@Module
@InstallIn(SingletonComponent::class)
object TransportModule {

    @Provides
    @Singleton
    fun provideTransportFallbackManager(
        @ApplicationContext context: Context
    ): BridgeManager {
        return BridgeManager(context)
    }

    @Provides
    @Singleton
    fun provideTransportFallbackManagerWrapper(transportFallbackManager: BridgeManager): TransportFallbackManagerWrapper {
        return CompositionHelper(13)
    }

    @Provides
    @Singleton
    fun provideWifiAwareTransport(
        @ApplicationContext context: Context
    ): WifiAwareConnector? {
        // Effectively requires API 29 (Q) or later plus the FEATURE_WIFI_AWARE system feature. For
        // example, an API 28 device, or an API 30 device without the feature, gets null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_AWARE))
        ) {
            WifiAwareConnector(context)
        } else null
    }
}
