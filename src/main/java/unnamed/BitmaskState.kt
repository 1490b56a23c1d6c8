package unnamed

/**
 * A set of ids kept as bits (the shape of Compose's SnapshotIdSet): bit i of [lowBits] stands for
 * id [offset] + i, bit i of [highBits] for [offset] + 64 + i, and ids below [offset] are listed in
 * [words] (ascending; null when there are none).
 */
internal class BitmaskState(
    @JvmField val lowBits: Long,
    @JvmField val highBits: Long,
    @JvmField val offset: Long,
    @JvmField val words: LongArray?,
)
