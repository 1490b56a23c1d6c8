/*
 * Carries the type Map<String?, String?>? so Gson can deserialize into it.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String?, String?>?>()
