package unnamed

import org.bouncycastle.crypto.engines.ChaChaEngine
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV

/**
 * Arithmetic of the NewHope ring Z_12289[x]/(x^1024 + 1) used by MultiHolder's polynomial kind:
 * Barrett and Montgomery reduction (R = 2^18), the number-theoretic transform and its twiddle
 * tables, and the seed expansion for noise. Tables hold values in Montgomery form; 7 is a
 * primitive 2048th root of unity mod 12289.
 */
object PolyMath {
    private const val Q = 12289
    private const val Q_INV = 12287
    private const val R_LOG = 18
    private const val R_MASK = (1 shl R_LOG) - 1

    /** Result is congruent to a mod 12289 and below 2 * 12289 for a 16-bit a. */
    @JvmStatic
    fun barrettReduce(a: Int): Int {
        val t = a and 0xffff
        val u = ((t * 5) ushr 16) * Q
        return (t - u) and 0xffff
    }

    /** a * 2^-18 mod 12289, not fully reduced. */
    @JvmStatic
    fun montgomeryReduce(a: Int): Int {
        var u = a * Q_INV
        u = u and R_MASK
        u *= Q
        return ((a + u) ushr R_LOG) and 0xffff
    }

    /** Fills out[0 until length] with ChaCha20 keystream, keyed by the 32-byte seed, nonce byte first. */
    @JvmStatic
    fun expandSeed(out: ByteArray, length: Int, nonce: Byte, seed: ByteArray) {
        val iv = ByteArray(8)
        iv[0] = nonce
        val engine = ChaChaEngine(20)
        engine.init(true, ParametersWithIV(KeyParameter(seed), iv))
        java.util.Arrays.fill(out, 0, length, 0.toByte())
        engine.processBytes(out, 0, length, out, 0)
    }

    /** In-place transform of a with the twiddles omega, two butterfly levels per round. */
    @JvmStatic
    fun ntt(a: CharArray, omega: CharArray) {
        var i = 0
        while (i < 10) {
            var distance = 1 shl i
            for (start in 0 until distance) {
                var twiddle = 0
                var j = start
                while (j < 1023) {
                    val w = omega[twiddle++].code
                    val temp = a[j].code
                    a[j] = (temp + a[j + distance].code).toChar()
                    a[j + distance] = montgomeryReduce(w * (temp + 3 * Q - a[j + distance].code)).toChar()
                    j += 2 * distance
                }
            }
            distance = distance shl 1
            for (start in 0 until distance) {
                var twiddle = 0
                var j = start
                while (j < 1023) {
                    val w = omega[twiddle++].code
                    val temp = a[j].code
                    a[j] = barrettReduce(temp + a[j + distance].code).toChar()
                    a[j + distance] = montgomeryReduce(w * (temp + 3 * Q - a[j + distance].code)).toChar()
                    j += 2 * distance
                }
            }
            i += 2
        }
    }

    private fun bitReverse(value: Int, bits: Int): Int {
        var r = 0
        for (b in 0 until bits) {
            if ((value shr b) and 1 != 0) r = r or (1 shl (bits - 1 - b))
        }
        return r
    }

    private fun power(base: Int, exponent: Int): Long {
        var result = 1L
        var b = base.toLong() % Q
        var e = exponent
        while (e > 0) {
            if (e and 1 != 0) result = result * b % Q
            b = b * b % Q
            e = e shr 1
        }
        return result
    }

    /** x in Montgomery form: x * 2^18 mod 12289. */
    private fun montgomery(x: Long): Char = ((x shl R_LOG) % Q).toInt().toChar()

    /** The 496 index pairs (i, reverse(i)) with i < reverse(i): i in the low 10 bits, reverse(i) above. */
    @JvmField
    val bitReversePairs: IntArray = (0 until 1024)
        .filter { it < bitReverse(it, 10) }
        .map { it or (bitReverse(it, 10) shl 10) }
        .toIntArray()

    /** 7^bitrev10(i), i < 512. */
    @JvmField
    val forwardOmegas: CharArray = CharArray(512) { montgomery(power(7, bitReverse(it, 10))) }

    /** 49^-bitrev9(i), i < 512. */
    @JvmField
    val inverseOmegas: CharArray = CharArray(512) { montgomery(power(power(49, Q - 2).toInt(), bitReverse(it, 9))) }

    /** 7^bitrev10(i), multiplied in before the forward transform. */
    @JvmField
    val forwardPsis: CharArray = CharArray(1024) { montgomery(power(7, bitReverse(it, 10))) }

    /** 7^-i / 1024, multiplied in after the inverse transform. */
    @JvmField
    val inversePsis: CharArray = CharArray(1024) {
        montgomery(power(power(7, Q - 2).toInt(), it) * power(1024, Q - 2) % Q)
    }
}
