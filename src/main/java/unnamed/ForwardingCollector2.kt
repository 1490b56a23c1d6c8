/*
 * Hands the request to the owner's processor and returns whatever it produces.
 */
package unnamed

internal class ForwardingCollector2(
	private val owner: ResultOwner,
	private val request: ResourceFont,
) {
	suspend fun run(): Any? {
		val processor = owner.processor
		return processor.process(request)
	}
}
