package unnamed

import com.torrara.noghteha.nostr.NostrEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Builds and signs the channel event of a geohash message (kind 20000): tags "g" geohash, "n"
 * nickname when set, "t" teleport when the sender is not in the cell. With proof of work on, a
 * "nonce" tag is mined until the id has the set number of leading zero bits.
 */
class EventBuilder(
    private val geohash: String,
    private val nickname: String?,
    private val teleported: Boolean,
    private val identity: NostrIdentity,
    private val content: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> NostrEvent {

    override suspend fun invoke(scope: CoroutineScope): NostrEvent {
        val tags = ArrayList<List<String>>()
        tags.add(listOf("g", geohash))
        if (!nickname.isNullOrBlank()) tags.add(listOf("n", nickname))
        if (teleported) tags.add(listOf("t", "teleport"))
        val createdAt = System.currentTimeMillis() / 1000L
        val pow = PoWPreferenceManager.current()
        var event = NostrEvent("", identity.publicKeyHex, createdAt, GeohashEventProcessor.KIND_GEOHASH_MESSAGE, tags, content, null)
        if (pow.enabled && pow.difficulty > 0) {
            var nonce = ProofOfWork.random.nextLong() and Long.MAX_VALUE
            while (true) {
                val candidate = NostrEvent(
                    "", identity.publicKeyHex, createdAt, GeohashEventProcessor.KIND_GEOHASH_MESSAGE,
                    tags + listOf(listOf("nonce", nonce.toString(), pow.difficulty.toString())), content, null,
                ).withComputedId()
                if (ProofOfWork.countLeadingZeroBits(candidate.id) >= pow.difficulty) {
                    event = candidate
                    break
                }
                nonce++
                // Mining can take long at high difficulty; a cancelled send stops here.
                if (nonce and 0xFFFL == 0L) scope.ensureActive()
            }
        }
        return event.signWithBytes(NostrProtocol.privateKeyOf(identity))
    }
}
