package unnamed

/** Set once the progress flow handed to a back block has been collected to its end. */
class CollectedFlag {
    @JvmField
    var collected: Boolean = false
}
