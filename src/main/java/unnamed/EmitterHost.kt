package unnamed

/** Holds the channel that valueEmitter dispatches offsets on. */
interface EmitterHost {
    val channel: OffsetChannel
}
