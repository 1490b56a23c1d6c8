package unnamed

/** Something that can be refreshed through its [handler] (PeriodicRefresher calls it once per run). */
interface RefreshOwner {
    val handler: Handler

    fun interface Handler {
        suspend fun refresh()
    }
}
