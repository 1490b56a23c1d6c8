package unnamed

public suspend fun ValueCollector.retryState(source: ValueFlow, mapper: ValueMapper) {
    // Shared with the upstream collector, starting from null.
    val previous = ObjectHolder()
    previous.value = null
    // An initial null is emitted before any upstream value is forwarded
    emit(null)
    source.collect(UpstreamCollector(previous, mapper, this, 5))
}
