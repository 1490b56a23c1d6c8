package unnamed

import kotlin.random.Random

/** Where a generated nickname's number comes from: "noghteh" and four random digits. */
object IdentityManagerEncryptedSharedPreferencesFallback {
    @JvmField
    val source = NumberSource(Random.Default)

    class NumberSource(private val random: Random) {
        fun nextValue(): Long = random.nextLong(1000L, 10000L)
    }
}
