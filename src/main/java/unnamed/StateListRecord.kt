/*
 * Snapshot record for a list state. withKey copies the list but starts both counters at zero,
 * while linkNext copies the list and both counters from another record under a shared lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList as FrozenList

class StateListRecord(key: Long, var list: FrozenList<Any?>) : ChainNode2(key) {
    var modCount: Int = 0
    var structuralModCount: Int = 0
    override fun withKey(key: Long): ChainNode2 = StateListRecord(key, list)
    override fun linkNext(value: ChainNode2) {
        synchronized(RuntimeSupport.lock) {
            // Any node that is not a StateListRecord fails here with a cast error.
            value as StateListRecord
            list = value.list
            modCount = value.modCount
            structuralModCount = value.structuralModCount
        }
    }
}
