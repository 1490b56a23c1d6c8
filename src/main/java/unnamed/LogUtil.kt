package unnamed

import kotlin.jvm.internal.Intrinsics

/** Log helpers of the first commit's Kotlin files; the release build prints nothing, only the message is put together and checked. */
object LogUtil {
    /** Intrinsics.checkNotNullParameter of prefix + count + suffix. */
    @JvmStatic
    fun logWithCount(prefix: String, count: Int, suffix: String, name: String) =
        Intrinsics.checkNotNullParameter(prefix + count + suffix, name)
}
