package unnamed

/** Fetches and decodes a [RemoteResolver]'s image over the network; blocks until it is done. */
interface NetworkClient {
    fun resolve(): DecodeResult
}
