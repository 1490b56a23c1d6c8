package unnamed

/** The peer's answer to our fast-link offer (SyncSession.response). */
sealed class OfferResponse

/** handleOffer took the session over after simultaneous offers; our offer is abandoned. */
object OfferSuperseded : OfferResponse()

/** Reject codes: 1 busy or backed off, 2 no device, 3 platform too old, 4 over 1 MiB, 5 key hash mismatch, 6 blocked, 7 no server socket. */
class OfferRejected(@JvmField val reason: Int) : OfferResponse()

class OfferAccepted(@JvmField val accept: OfferAccept) : OfferResponse()
