package unnamed

/** What ConnectionWatchTask does after one look at a duplicate link. */
enum class WatchAction {
    /** The two links are no longer both bound to the peer: nothing is released. */
    KEEP,
    /** The duplicate's fast link is still busy: look again after the poll interval. */
    WAIT,
    /** Waited long enough or idle: the duplicate link is released. */
    RELEASE,
}

/** The duplicate-link watch's name for the transport's link registry. */
val BluetoothTransport.registry: ConnectionPool get() = connectionPool
