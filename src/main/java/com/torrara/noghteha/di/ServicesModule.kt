/*
 * Builds the PanicWiper singleton from the chat, messaging, channel, data, notification, mesh,
 * identity and persistence singletons. Every dependency is injected directly except
 * GeohashViewModel. That one arrives as a Provider, so its construction can fail without stopping
 * the wiper from being built.
 */
package com.torrara.noghteha.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import javax.inject.Singleton
import unnamed.ChannelManager
import unnamed.ChatController
import unnamed.ChatStateStore
import unnamed.DataManager
import unnamed.DelayOwner
import unnamed.GeohashViewModel
import unnamed.Logger
import unnamed.MeshService
import unnamed.MessageRepository
import unnamed.NotificationController
import unnamed.PanicWiper
import unnamed.SecureStateStore

@Module
@InstallIn(SingletonComponent::class)
object ServicesModule {

    @Provides
    @Singleton
    fun provideServicesPanicModeHandler(
        @ApplicationContext context: Context,
        chatState: ChatStateStore,
        messageManager: MessageRepository,
        channelManager: ChannelManager,
        privateChatManager: ChatController,
        dataManager: DataManager,
        notificationManager: NotificationController,
        meshService: MeshService,
        identityManager: SecureStateStore,
        geohashViewModelProvider: Provider<GeohashViewModel>,
        favoritesPersistenceService: DelayOwner
    ): PanicWiper {
        // Calling Provider.get() here, inside try, moves the view model's construction into this
        // method. An Exception thrown while building it is caught instead of failing the whole
        // provision; Errors are not caught and still propagate.
        val geohashVm = try {
            geohashViewModelProvider.get()
        } catch (e: Exception) {
            Logger.log("GeohashViewModel init failed, panic mode will skip geohash cleanup: ", e.message, "message")
            // With geohashVm null, PanicWiper is still constructed, just without a geohash view
            // model.
            null
        }

        return PanicWiper(
            context,
            chatState,
            messageManager,
            channelManager,
            privateChatManager,
            dataManager,
            notificationManager,
            meshService,
            identityManager,
            geohashVm,
            favoritesPersistenceService
        )
    }
}
