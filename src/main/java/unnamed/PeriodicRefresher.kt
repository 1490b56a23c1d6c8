/*
 * Makes one refresh call on the owner's handler per run.
 */
package unnamed

internal class PeriodicRefresher(
	private val owner: RefreshOwner,
) {
	suspend fun run() {
		owner.handler.refresh()
	}
}
