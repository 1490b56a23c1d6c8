/*
 * Collects the controller store's event source with a BackgroundJobCollector built with 0.
 */
package unnamed

internal suspend fun chatSessionStartJob(controller: ChatSessionController) {
	val events = controller.store.events

	events.source.collect(BackgroundJobCollector(controller, 0))
}
