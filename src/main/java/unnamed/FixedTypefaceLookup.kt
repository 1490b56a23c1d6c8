package unnamed

/** A resolved typeface that never changes: reading it always gives the same value. */
class FixedTypefaceLookup(private val typeface: Any) : ValueSource {
    override fun read(): Any = typeface
}
