/*
 * Gives Gson the full List<Any> type, which erasure would otherwise lose.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<List<Any>>()
