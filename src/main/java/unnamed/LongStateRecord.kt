/*
 * Long-valued ChainNode2: linkNext copies another record's value into this one, and withKey copies
 * this value under a new key.
 */
package unnamed

internal class LongStateRecord(key: Long, @JvmField var value: Long) :
    ChainNode2(key) {
    override fun linkNext(rd: ChainNode2) {
        this.value = (rd as LongStateRecord).value
    }

    override fun withKey(key: Long): ChainNode2 {
        return LongStateRecord(key, this.value)
    }
}
