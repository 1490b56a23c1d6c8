package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Collects the owner's upstream flow inside the given scope. */
internal class CollectorLauncher(
 private val owner: SuspendFlowCollector,
 private val collector: FlowCollector<Any?>,
) {
 suspend fun run(scope: CoroutineScope) {
  // Each run wraps the collector in a new ScopedCollector with a fresh ResultHolder.
  owner.upstream.collect(
   ScopedCollector(
    ResultHolder(),
    scope,
    owner,
    collector,
    0
   )
  )
 }
}
