/*
 * Provides the two singleton encryption services. EncryptionHandler is built on top of
 * HandshakeManager, so Dagger creates the HandshakeManager first and passes that same instance
 * into it.
 */
package com.torrara.noghteha.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import unnamed.EncryptionHandler
import unnamed.HandshakeManager

@Module
@InstallIn(SingletonComponent::class)
object CryptoModule {

    @Provides
    @Singleton
    fun provideNoiseEncryptionService(@ApplicationContext context: Context): HandshakeManager {
        return HandshakeManager(context)
    }

    @Provides
    @Singleton
    fun provideEncryptionService(
        @ApplicationContext context: Context,
        noiseEncryptionService: HandshakeManager
    ): EncryptionHandler {
        // noiseEncryptionService is the singleton from the method above, the same HandshakeManager
        // that MeshService receives in MeshModule.
        return EncryptionHandler(context, noiseEncryptionService)
    }
}
