/*
 * Builds the Bluetooth mesh layer's singletons: the connection and encryption coordinators, the
 * message and peer services, message sending, panic handling, a ReliableModeController,
 * transfer-progress objects and the MeshService itself. Most providers construct their object
 * directly or take it from a static holder. Three are bound under @InternalQualifier, so consumers
 * must request them with that qualifier. MeshService receives the DelayOwner binding and the
 * HandshakeManager from CryptoModule. It is also given a deferred lambda that resolves the app's
 * mesh delegate only when it runs.
 */
package com.torrara.noghteha.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Singleton
import unnamed.AppComponents
import unnamed.AppMeshDelegateProvider
import unnamed.BleConnectionCoordinator
import unnamed.CommonUtils
import unnamed.ComparatorFactory
import unnamed.DebugStatusGenerator
import kotlinx.coroutines.Dispatchers
import unnamed.DelayOwner
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.InternalQualifier
import unnamed.MathUtils
import unnamed.MeshEncryptionCoordinator
import unnamed.MeshMessageService
import unnamed.MeshPeerService
import unnamed.HandshakeManager
import unnamed.MeshDelegate
import unnamed.MeshService
import unnamed.MessageSender
import unnamed.PanicModeHandler
import unnamed.ReliableModeController
import unnamed.ScopeElement as ScopeContextElement
import kotlinx.coroutines.flow.SharedFlow
import unnamed.TransferProgressEvent
import unnamed.FragmentStats as TransferProgressManager
import unnamed.FragmentStats as TransferProgressManagerWrapper
import unnamed.FragmentStats as TransferProgressWrapperHolder
import kotlinx.coroutines.flow.MutableStateFlow

@Module
@InstallIn(SingletonComponent::class)
object MeshModule {

    @Provides
    @Singleton
    fun provideBleConnectionCoordinator(
        @ApplicationContext context: Context
    ): BleConnectionCoordinator {
        // Created with no constructor arguments; @Singleton means this body runs once per
        // application component.
        val coordinator = BleConnectionCoordinator()
        // Coordinator state setup; the created objects are not kept
        AtomicBoolean(false)
        AtomicBoolean(false)
        CommonUtils.wrapIfMissing(ComparatorFactory.createScope(Dispatchers.IO, MathUtils.defaultContext()))
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        return coordinator
    }

    @Provides
    @Singleton
    @InternalQualifier
    fun provideDebugStatusGenerator(
        @ApplicationContext context: Context
    ): DebugStatusGenerator {
        // Bound under @InternalQualifier, so an unqualified DebugStatusGenerator request does not
        // match this binding.
        return DebugStatusGenerator()
    }

    @Provides
    @Singleton
    fun provideMeshEncryptionCoordinator(
        @ApplicationContext context: Context
    ): MeshEncryptionCoordinator {
        val coordinator = MeshEncryptionCoordinator()
        // Coordinator state setup; the created objects are not kept
        CommonUtils.wrapIfMissing(ComparatorFactory.createScope(Dispatchers.IO, MathUtils.defaultContext()))
        ConcurrentHashMap<Any, Any>()
        CommonUtils.l(0, 100, null, 5)
        return coordinator
    }

    @Provides
    @Singleton
    @InternalQualifier
    fun provideMeshMessageSender(
        @ApplicationContext context: Context
    ): MessageSender {
        // Constructed with the application context and, like the debug generator, reachable only
        // through @InternalQualifier.
        return MessageSender(context)
    }

    @Provides
    @Singleton
    fun provideMeshMessageService(
        @ApplicationContext context: Context
    ): MeshMessageService {
        val messageService = MeshMessageService()
        // Service state setup; the created objects are not kept
        CommonUtils.wrapIfMissing(ComparatorFactory.createScope(Dispatchers.IO, MathUtils.defaultContext()))
        CommonUtils.l(0, 100, null, 5)
        CommonUtils.l(0, 100, null, 5)
        CommonUtils.l(0, 100, null, 5)
        CommonUtils.l(0, 100, null, 5)
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        return messageService
    }

    @Provides
    @Singleton
    fun provideMeshPeerService(
        @ApplicationContext context: Context
    ): MeshPeerService {
        val peerService = MeshPeerService()
        // Service state setup; the created objects are not kept
        val element = ScopeContextElement(CoroutineExceptionHandler, 3)
        CommonUtils.wrapIfMissing(ComparatorFactory.createScope(Dispatchers.IO, MathUtils.defaultContext()).plus(element))
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        MutableStateFlow(emptyList<Any?>())
        CommonUtils.l(0, 100, null, 5)
        return peerService
    }

    @Provides
    @Singleton
    @InternalQualifier
    fun providePanicModeHandler(
        @ApplicationContext context: Context,
        favoritesPersistenceService: DelayOwner
    ): PanicModeHandler {
        // favoritesPersistenceService is the DelayOwner binding that MeshService and the Nostr
        // transport also receive.
        return PanicModeHandler(context, favoritesPersistenceService)
    }

    @Provides
    @Singleton
    fun providePowerManager(
        @ApplicationContext context: Context
    ): ReliableModeController {
        return ReliableModeController(context)
    }

    @Provides
    @Singleton
    fun provideTransferProgressManagerWrapper(): TransferProgressManagerWrapper {
        // Returns FragmentStats.instance rather than building one; @Singleton then caches that
        // object in the graph.
        return TransferProgressWrapperHolder.instance
    }

    @Provides
    @Singleton
    fun provideTransferProgressEvents(): SharedFlow<TransferProgressEvent> {
        // Exposes the events flow of FragmentStats.getInstance() directly, so collectors observe
        // that object's emissions; being a SharedFlow, it can have several collectors at once.
        return TransferProgressManager.getInstance().events
    }

    /** The mesh delegate the app's components hand out (MeshService.attachPendingDelegate). */
    @JvmStatic
    fun getMeshDelegate(components: AppComponents): MeshDelegate? = components.meshDelegate

    @Provides
    @Singleton
    fun provideBluetoothMeshService(
        @ApplicationContext context: Context,
        favoritesPersistenceService: DelayOwner,
        appMeshDelegate: AppMeshDelegateProvider,
        handshakeManager: HandshakeManager
    ): MeshService {
        // apply sets tmp before the instance is returned, so every consumer receives a MeshService
        // whose tmp is already assigned.
        return MeshService(context, favoritesPersistenceService, handshakeManager).apply {
            // Nothing runs when tmp is assigned. Each time the lambda is invoked, it calls
            // appMeshDelegate.get(), starts that object's background jobs and returns it. The
            // delegate is therefore resolved and started only when tmp is invoked, and again on
            // every later invocation.
            tmp = {
                val bluetoothMeshService = appMeshDelegate.get()
                bluetoothMeshService.startBackgroundJobs()
                bluetoothMeshService
            }
        }
    }

}
