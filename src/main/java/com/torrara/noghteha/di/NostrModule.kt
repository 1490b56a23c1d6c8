/*
 * Provides the Nostr client, the transport queue, and the geohash and location-related singletons.
 * The client and queue are created lazily into static instance fields under a lock, so Dagger and
 * any code that reads those fields directly share one object. The rest come from existing instance
 * holders.
 */
package com.torrara.noghteha.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import unnamed.BottomSheetState
import unnamed.ConnectionManager2
import unnamed.DelayOwner
import unnamed.GeohashAliasRegistryWrapper
import unnamed.GeohashConversationRegistryWrapper
import unnamed.NostrClient
import unnamed.NostrQueue
import unnamed.NotesViewModel

@Module
@InstallIn(SingletonComponent::class)
object NostrModule {

    @Provides
    @Singleton
    fun provideNostrClient(
        @ApplicationContext context: Context,
        relayManager: ConnectionManager2
    ): NostrClient {
        // Holding NostrClient.lock across both the check and the assignment means two concurrent
        // first calls cannot each build a client. If instance is already set, it is returned and
        // relayManager goes unused.
        synchronized(NostrClient.lock) {
            NostrClient.instance?.let { return it }
            val client = NostrClient(relayManager)
            NostrClient.instance = client
            return client
        }
    }

    @Provides
    @Singleton
    fun provideNostrTransport(
        @ApplicationContext context: Context,
        favoritesPersistenceService: DelayOwner
    ): NostrQueue {
        // Unlocked fast path: once the queue exists, callers skip the lock. The check repeats
        // inside the lock because another thread may have created the queue between this line and
        // acquiring it.
        NostrQueue.instance?.let { return it }
        synchronized(NostrQueue.lock) {
            NostrQueue.instance?.let { return it }
            val transport = NostrQueue(context.applicationContext, favoritesPersistenceService)
            NostrQueue.instance = transport
            return transport
        }
    }

    @Provides
    @Singleton
    fun provideGeohashAliasRegistryWrapper(): GeohashAliasRegistryWrapper {
        return GeohashAliasRegistryWrapper.instance
    }

    @Provides
    @Singleton
    fun provideGeohashConversationRegistryWrapper(): GeohashConversationRegistryWrapper {
        return GeohashConversationRegistryWrapper.instance
    }

    @Provides
    @Singleton
    fun provideLocationChannelManager(
        @ApplicationContext context: Context
    ): BottomSheetState {
        return BottomSheetState.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideLocationNotesManager(): NotesViewModel {
        return NotesViewModel.getInstance()
    }
}
