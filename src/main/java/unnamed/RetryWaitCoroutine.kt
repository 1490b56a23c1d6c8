package unnamed

/** Waits for the next result that comes at least 40 ms after the given one. */
internal suspend fun EventScope.retryWaitCoroutine(s: Config): Config {
    var s = s
    // Results stamped earlier than 40 ms past the given timestamp are skipped.
    val maxWaitMs = 40L + s.timestamp
    do {
        s = RetryHelper.awaitNext(this, 3) as Config
    } while (s.timestamp < maxWaitMs)
    return s
}
