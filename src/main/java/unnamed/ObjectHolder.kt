package unnamed

/**
 * A mutable slot a suspend function shares with the collectors or loops it starts: they write
 * [value], the function reads it when they return (retryState's last mapped value, priorityFilter's
 * press result).
 */
class ObjectHolder {
    @JvmField
    var value: Any? = null
}
