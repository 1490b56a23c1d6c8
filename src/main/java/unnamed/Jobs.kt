package unnamed

/** Job shapes the app's scopes run. */
object Jobs {
    /** A job body: [run] suspends for as long as the job lasts. */
    fun interface JobRunner {
        suspend fun run()
    }
}
