package unnamed

/** One key/value pair taken out of a map; [kind] is the tag its maker gives it (2 for a map slot). */
class MapEntry(
	val kind: Int,
	override val key: Any?,
	override val value: Any?,
) : Map.Entry<Any?, Any?> {
	override fun toString(): String = "$key=$value"
}
