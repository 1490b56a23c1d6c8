/*
 * Awaits the receiver's execute call and returns its result unchanged.
 */
package unnamed

internal suspend fun `GattCallbacks`.`delegateCoroutine`(): Any? {
        return execute()
    }
