/*
 * Wraps the receiver in a TimeoutAction and retries it using the client's current options.
 */
package unnamed

suspend fun bx0<*>.retryWithTimeout(client: ConnectionScope, attempts: Int, timeouts: Int) {
    val action = TimeoutAction(this, client, 0)
    val options = client.state.value.options
    RetryHelper2.retry(action, attempts, timeouts, 100, options)
}
