package unnamed

import com.torrara.noghteha.nostr.NostrEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Subscribes to the gift wraps (kind 1059) addressed to identity since sinceMillis on the relay
 * list; each one goes to onEvent. The subscription stays open for new wraps.
 */
class GiftWrapFetchTask(
    @JvmField val identity: NostrIdentity,
    @JvmField val sinceMillis: Long,
    @JvmField val client: NostrClient,
    @JvmField val onEvent: Function1<NostrEvent, Any?>,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { subscribe() }.startCoroutineUninterceptedOrReturn(continuation)

    private fun subscribe() {
        val filter = NostrFilter(
            null, listOf(NostrProtocol.KIND_GIFT_WRAP), sinceMillis / 1000L, null,
            mapOf("p" to listOf(identity.publicKeyHex)), 2,
        )
        client.diskEditor.value = identity.npub
        client.relayManager.identity = identity
        client.relayManager.subscribe("dm-" + identity.publicKeyHex.take(16), filter, null, null) { event -> onEvent.invoke(event) }
    }
}
