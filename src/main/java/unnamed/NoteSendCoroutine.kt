package unnamed

import com.torrara.noghteha.nostr.NostrEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a location note (ChatActionContinuation label 9): a kind-1 text note tagged "g" with the
 * geohash and "n" with the nickname when set, signed by the geohash's identity (identityFor) and
 * published to the geo relays through the notes manager; a failure is shown as the notes error.
 */
class NoteSendCoroutine(
    private val identityFor: Function1<Any?, Any?>,
    private val geohash: String,
    private val content: String,
    private val nickname: String?,
    private val notes: NotesViewModel,
    private val relays: List<String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val identity = identityFor.invoke(geohash) as NostrIdentity
            val tags = ArrayList<List<String>>()
            tags.add(listOf("g", geohash))
            if (!nickname.isNullOrBlank()) tags.add(listOf("n", nickname))
            val event = NostrEvent("", identity.publicKeyHex, System.currentTimeMillis() / 1000L, 1, tags, content, null)
                .signWithBytes(NostrProtocol.privateKeyOf(identity))
            notes.geoLocator.invoke(event, relays)
        } catch (e: Exception) {
            notes.selectedGeohash.value = "Failed to send note: " + e.message
        }
    }
}
