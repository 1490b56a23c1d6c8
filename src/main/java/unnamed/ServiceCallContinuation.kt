package unnamed

/**
 * Starts an offer on [service] for [key] with the given request and callback.
 */
private suspend fun serviceCall(
    service: FastLinkManager,
    key: String,
    request: OfferRequest,
    callback: OfferCallback
) {
    // The cast throws ClassCastException for any callback that is not an OfferCallbackImpl.
    service.startOffer(key, request, callback as OfferCallbackImpl)
}
