/*
 * Hands the Nostr relay code its event deduplicator and two OkHttp clients, all taken from
 * existing shared holders. The two clients share the HttpClient type, so one is bound under
 * @InternalQualifier and the other under @Named("websocket"). A consumer must use the matching
 * qualifier to get the intended client.
 */
package com.torrara.noghteha.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient as HttpClient
import unnamed.InternalQualifier
import unnamed.NostrEventDeduplicator
import unnamed.RelayHttpClients

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideNostrEventDeduplicator(): NostrEventDeduplicator {
        // Delegates to the shared cache's getDeduplicator(), so deduplication state lives in that
        // holder, not in a new object.
        return NostrEventDeduplicator.sharedCache.getDeduplicator()
    }

    @Provides
    @Singleton
    @InternalQualifier
    fun provideHttpClient(): HttpClient {
        return RelayHttpClients.getHttpClient()
    }
    @Provides
    @Singleton
    @Named("websocket")
    fun provideWebSocketClient(): HttpClient {
        return RelayHttpClients.getWebSocketClient()
    }
}
