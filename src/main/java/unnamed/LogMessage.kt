package unnamed

/** A message kept to be written to the log; [log] writes it (each call writes it again). */
fun interface LogMessage {
    fun log()
}
