/*
 * A keyed Int record: linkNext copies another IntStateRecord's value, and withKey clones it under
 * a new key.
 */
package unnamed

public class IntStateRecord(public var value: Int, key: Long) : ChainNode2(key) {
    override fun linkNext(rd: ChainNode2) {
        this.value = (rd as IntStateRecord).value
    }

    override fun withKey(key: Long): ChainNode2? =
        IntStateRecord(this.value, key)
}
