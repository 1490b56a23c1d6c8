package unnamed

import com.google.gson.Gson

// Gson members under the names the first commit's Kotlin files call.

/** Gson.toJson. */
fun Gson.encode(value: Any?): String = toJson(value)

/** Gson.toJson. */
fun Gson.serialize(value: Any?): String = toJson(value)
