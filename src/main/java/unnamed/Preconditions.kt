package unnamed

// Static holder: require(false) { message } in its compiled form.
object Preconditions {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun fail(message: String): Nothing = throwIllegalArgument(message)
}
