package unnamed

import kotlin.jvm.internal.Intrinsics

/** Coroutine-side helpers of the first commit's Kotlin files, handing on to the real calls. */
object CoroutineSupport {
    /** kotlinx.coroutines.delay. */
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** kotlinx.coroutines.delay (the GATT runner's pause before a retry). */
    suspend fun pause(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** Intrinsics.checkNotNullParameter (what is left of a log call in the compiled code). */
    @JvmStatic
    fun requireParameter(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
}
