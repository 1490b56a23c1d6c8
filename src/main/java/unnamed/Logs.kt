package unnamed

// Log holder of the packet validator's cleaner: parts joined into one debug line.
object Logs {
    @JvmStatic
    fun debugCount(prefix: String, count: Int, suffix: String, tag: String) {
        MeshLog.debug("SecurityManager", prefix + count + suffix)
    }
}
