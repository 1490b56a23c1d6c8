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

    /**
     * The up to eight cells around geohash at the same precision (north, north-east, ..., west,
     * north-west). Longitude wraps at the antimeridian; there is no cell beyond a pole.
     */
    @JvmStatic
    fun neighbors(geohash: String): Set<String> {
        val precision = geohash.length
        if (precision == 0) return emptySet()
        val (lat, lon) = decode(geohash)
        val bits = precision * 5
        val cellHeight = 180.0 / (1L shl (bits / 2))
        val cellWidth = 360.0 / (1L shl ((bits + 1) / 2))
        val result = LinkedHashSet<String>()
        for ((dLat, dLon) in listOf(1 to 0, 1 to 1, 0 to 1, -1 to 1, -1 to 0, -1 to -1, 0 to -1, 1 to -1)) {
            val nLat = lat + dLat * cellHeight
            if (nLat > 90.0 || nLat < -90.0) continue
            var nLon = lon + dLon * cellWidth
            if (nLon >= 180.0) nLon -= 360.0
            if (nLon < -180.0) nLon += 360.0
            val cell = BottomSheetState.encodeGeohash(nLat, nLon, precision)
            if (cell != geohash) result.add(cell)
        }
        return result
    }
}
