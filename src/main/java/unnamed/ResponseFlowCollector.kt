/*
 * Observes the source's value as a flow and collects it with a forwarder bound to the channel
 * sink, source and holder.
 */
package unnamed

class ResponseFlowCollector(val source: SourceHolder, val sink: MutableValueHolder) {

    suspend fun run(value: ChannelSink) {
        val flow = MutableStateFactory.observe(SourceValueReader(source, 0))
        flow.collectWith(SourceStateForwarder(value, source, sink, 1))
    }
}
