package unnamed

/** Where a [RemoteResolver]'s request comes from. */
interface RequestSource
