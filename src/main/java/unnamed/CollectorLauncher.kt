package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Collects the owner's upstream flow inside the given scope. */
internal class CollectorLauncher(
 private val owner: SuspendFlowCollector,
 private val collector: FlowCollector<Any?>,
) : suspend (CoroutineScope) -> Unit {
 // The coroutine-body form: the completion is supplied when the body is started.
 constructor(owner: SuspendFlowCollector, collector: FlowCollector<Any?>, completion: Continuation<Any?>?) : this(owner, collector)

 override suspend fun invoke(scope: CoroutineScope) = run(scope)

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
