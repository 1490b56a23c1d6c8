/*
 * Lets only 2xx or 304 responses reach the next suspending step.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException as CancelSignal

suspend fun <T> checkHttpStatus(res: NetworkResponse, next: suspend (NetworkResponse) -> T): T {
    // For example, a 404 throws a cancellation exception with the message "HTTP 404".
    if (res.code !in 200..299 && !(res.code == 304)) {
        throw CancelSignal("HTTP ${res.code}")
    }
    return next(res)
}
