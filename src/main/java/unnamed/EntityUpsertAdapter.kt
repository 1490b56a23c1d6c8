package unnamed

/**
 * The plain INSERT and the UPDATE an upsert chooses between: the insert is tried first and the
 * update runs when it fails on the key.
 */
class EntityUpsertAdapter<T>(
    val insertEntityAdapter: EntityInsertAdapter<T>,
    val updateEntityAdapter: DeleteOrUpdateAdapter<T>,
)
