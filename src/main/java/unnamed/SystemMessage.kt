package unnamed

/** A debug message, shown as a local notice in the public chat while debug messages are on. */
data class SystemMessage(val text: String)
