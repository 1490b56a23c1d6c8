package unnamed

/** The cache a [RemoteResolver] keeps its results in. */
interface ResultCache
