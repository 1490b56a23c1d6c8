package unnamed

/**
 * Checks on values that arrive from the network. A geohash is 1 to 12 characters of the geohash
 * base32 alphabet (lowercase, no a, i, l or o).
 */
class InputValidator {
    companion object {
        @JvmField
        val geohashRegex = Regex("^[0123456789bcdefghjkmnpqrstuvwxyz]{1,12}$")
    }
}
