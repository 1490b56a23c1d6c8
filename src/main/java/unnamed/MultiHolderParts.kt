@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MovableContent
import coil3.Image
import coil3.memory.WeakMemoryCache

/**
 * The types MultiHolder's kinds start with. Kind 4 is Compose's nested movable-content map: two
 * multi-maps from a content key to one value or a list of values. The other kinds only keep what
 * their constructor is given.
 */

/** A Compose multi-map: each key holds one value or a MutableObjectList of them. */
typealias KeyedValueMap = MutableScatterMap<Any, Any>

/** The value of a multi-map key that holds several values. */
typealias ValueList = MutableObjectList<*>

/** The key of the nested movable-content map. */
typealias ContentKey = MovableContent<Any?>

/** Coil's weak cache takes the images too large for the strong cache. */
internal fun WeakMemoryCache.put(key: coil3.memory.MemoryCache.Key, image: Image, extras: Map<String, Any>, size: Long) {
    set(key, image, extras, size)
}

/** Kind 1's source; MultiHolder keeps it beside the string array it comes with. */
interface ArraySource

/** Kind 9's retry coordinator and the event bus it reports on; MultiHolder only keeps them. */
interface RetryCoordinator

interface RetryEventBus

/** Kind 3's registry. */
class EntryRegistry

/** Kind 25's queue of at most capacity entries. */
class BoundedQueue(@JvmField val capacity: Int)

/** Kind 25's array, starting with room for initialCapacity entries. */
class GrowableArray(@JvmField val initialCapacity: Int)

/** Kind 28's value, null until set. */
class NullableHolder(@JvmField var value: Any?)

/** The default kinds' two stores, each starting at index. */
class IndexedStore(@JvmField var index: Int)
