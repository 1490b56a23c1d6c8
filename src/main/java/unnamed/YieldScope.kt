@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.collection.ScatterSet
import androidx.compose.runtime.collection.ScatterSetWrapper

/**
 * Where SlotScanContinuation hands each element it walks (the iterator body of Compose's
 * ScatterSetWrapper yields them one by one).
 */
interface YieldScope<T> {
    suspend fun yieldValue(value: T)
}

/** The ScatterSet a ScatterSetWrapper wraps (the wrapper's internal set). */
internal val <T> ScatterSetWrapper<T>.backing: ScatterSet<T>
    get() = this.set
