/*
 * Registers application-wide coroutine scopes and dispatchers with Hilt's singleton component, so
 * injected classes receive shared ones rather than building their own. Each provided type has more
 * than one binding here, so the qualifier annotations declared at the bottom are what tell Dagger
 * which scope or dispatcher a consumer asked for; an unqualified request would match none of them.
 */
package com.torrara.noghteha.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import unnamed.CommonUtils
import unnamed.ComparatorFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope as Handleable
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.MathUtils
import unnamed.wA

@Module
@InstallIn(SingletonComponent::class)
object CoroutineScopesModule {

    @Provides
    @Singleton
    @ApplicationScope
    fun provideApplicationScope(): Handleable {
        // Combines MathUtils.defaultContext() with wA.b through ComparatorFactory.createScope,
        // then passes the result to CommonUtils.wrapIfMissing; @Singleton makes Dagger build it
        // once and hand the same scope to every @ApplicationScope consumer.
        return CommonUtils.wrapIfMissing(ComparatorFactory.createScope(MathUtils.defaultContext(), wA.b))
    }

    @Provides
    @Singleton
    @ApplicationIOScope
    fun provideApplicationIOScope(): Handleable {
        // Same construction as the application scope, but with Dispatchers.IO in place of wA.b.
        return CommonUtils.wrapIfMissing(ComparatorFactory.createScope(MathUtils.defaultContext(), Dispatchers.IO))
    }

    // The application's injected dispatchers.
    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Unscoped, yet each injection still gets the same object, since Dispatchers.Main is itself a
     * shared instance.
     */
    @Provides
    @MainDispatcher
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Provides
    @DefaultDispatcher
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}

@Qualifier
annotation class ApplicationScope

@Qualifier
annotation class ApplicationIOScope

@Qualifier
annotation class IoDispatcher

@Qualifier
annotation class MainDispatcher

@Qualifier
annotation class DefaultDispatcher
