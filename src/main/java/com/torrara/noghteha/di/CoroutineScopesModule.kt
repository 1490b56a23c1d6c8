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
import unnamed.Handleable
import unnamed.MathUtils
import unnamed.wA

@Module
@InstallIn(SingletonComponent::class)
object CoroutineScopesModule {

    @Provides
    @Singleton
    @ApplicationScope
    fun provideApplicationScope(): Handleable {
        return CommonUtils.wrapIfMissing(ComparatorFactory.createScope(MathUtils.defaultContext(), wA.b))
    }

    @Provides
    @Singleton
    @ApplicationIOScope
    fun provideApplicationIOScope(): Handleable {
        return CommonUtils.wrapIfMissing(ComparatorFactory.createScope(MathUtils.defaultContext(), Dispatchers.IO))
    }
}

/**
 * Both scopes share the Handleable type. These qualifiers are the only way Hilt can tell the two
 * bindings apart.
 */
@Qualifier
annotation class ApplicationScope

@Qualifier
annotation class ApplicationIOScope
