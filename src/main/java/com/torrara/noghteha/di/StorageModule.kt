/*
 * Exposes the message store as an application-wide singleton, taken from
 * MessageRepository2.getInstance with the application context rather than constructed here.
 */
package com.torrara.noghteha.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import unnamed.MessageRepository2

@Module
@InstallIn(SingletonComponent::class)
object StorageModule {

    @Provides
    @Singleton
    fun provideMessageRepository(
        @ApplicationContext context: Context
    ): MessageRepository2 {
        return MessageRepository2.getInstance(context)
    }
}
