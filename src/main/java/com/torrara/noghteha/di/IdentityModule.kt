/*
 * Exposes the peer identity cache and the secure identity state store as singletons. The cache is
 * taken from an existing holder, and the store is constructed from the application context.
 */
package com.torrara.noghteha.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import unnamed.PeerIdentityCache
import unnamed.SecureStateStore

@Module
@InstallIn(SingletonComponent::class)
object IdentityModule {

    @Provides
    @Singleton
    fun providePeerFingerprintManager(): PeerIdentityCache {
        return PeerIdentityCache.staticLock.getInstance()
    }

    @Provides
    @Singleton
    fun provideSecureIdentityStateManager(
        @ApplicationContext context: Context
    ): SecureStateStore {
        // The application context outlives every activity, so this singleton never keeps an
        // activity alive.
        return SecureStateStore(context)
    }
}
