/*
 * Suspends until the owner finishes loading the request, returning its result.
 */
package unnamed

internal suspend fun awaitResultCoroutine(owner: ResultOwner, request: LoadRequest): Any? = owner.load(request)
