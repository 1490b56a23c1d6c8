package unnamed

/**
 * Geohash base32 decoding: the centre of the cell as (latitude, longitude); a character outside
 * the alphabet throws IllegalArgumentException.
 */
object GeohashCodec {
    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

    @JvmStatic
    fun decode(geohash: String): Pair<Double, Double> {
        var latMin = -90.0
        var latMax = 90.0
        var lonMin = -180.0
        var lonMax = 180.0
        var even = true
        for (c in geohash.lowercase()) {
            val value = BASE32.indexOf(c)
            require(value >= 0) { "Invalid geohash character: $c" }
            for (shift in 4 downTo 0) {
                val bitSet = (value shr shift) and 1 == 1
                if (even) {
                    val mid = (lonMin + lonMax) / 2
                    if (bitSet) lonMin = mid else lonMax = mid
                } else {
                    val mid = (latMin + latMax) / 2
                    if (bitSet) latMin = mid else latMax = mid
                }
                even = !even
            }
        }
        return Pair((latMin + latMax) / 2, (lonMin + lonMax) / 2)
    }
}
