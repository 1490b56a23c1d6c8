package unnamed

/** A request a [ResultOwner] loads; its callers only pass it on. */
interface LoadRequest
