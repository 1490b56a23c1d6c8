package unnamed

// Default values that DefaultValueProvider hands out for kinds 1, 2 and 0xe: the value of a
// composition local no composition has provided (kind 2 backs SharedDispatchers.dispatcher).
// Each is a singleton whose identity is the value, so a reader can tell "not provided" apart.

object StaticDefault {
    @JvmField
    val instance: StaticDefault = this
}

object LocalDefault {
    @JvmField
    val instance: LocalDefault = this
}

object EmptyDefault {
    @JvmField
    val instance: EmptyDefault = this
}
