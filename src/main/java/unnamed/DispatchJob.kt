/*
 * Hands the item, wrapped in an ItemTask, to Dispatch.execute for the target.
 */
package unnamed

public class DispatchJob(private val target: DispatchTarget, private val item: DispatchItem) {
    suspend fun call() {
        Dispatch.execute(target, null, ItemTask(item, 1), 7)
    }
}
