package unnamed

import com.torrara.noghteha.nostr.NostrEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Routes the gift wraps (kind 1059) of a subscription to GiftWrapProcessor: geohash names the
 * channel whose identity received them ("" for the main identity), identity unwraps them.
 */
class MessageProcessor(
    @JvmField val scope: CoroutineScope,
    @JvmField val wrapContext: WrapContext,
) {
    fun route(event: NostrEvent, geohash: String, identity: NostrIdentity) {
        if (event.kind != NostrProtocol.KIND_GIFT_WRAP) return
        scope.launch { GiftWrapProcessor(wrapContext, event, identity, geohash).process() }
    }
}
