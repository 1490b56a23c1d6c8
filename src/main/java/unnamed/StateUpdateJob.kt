package unnamed

internal suspend fun stateUpdateJob(
    sink: Function1<Object?, Boolean>,
    repository: ConfigHandler,
    forceSync: Boolean,
    reset: Boolean
): Any? {
    // forceSync goes both to execute and into the StateUpdate itself.
    return repository.execute(forceSync, StateUpdate(null, sink, repository, reset, forceSync))
}
