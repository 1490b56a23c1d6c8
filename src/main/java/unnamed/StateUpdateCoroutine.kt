/*
 * Sets the owner's target first, then runs an anchor animation block alongside a reader of that
 * owner.
 */
package unnamed

class StateUpdateCoroutine(val owner: AnchorState, val value: Any?, val state: FloatSuspendLambda) {
    suspend fun run() { owner.updateTarget(value); androidx.compose.material3.internal.b.b(AnchorStateReader(owner, 1), AnchorAnimationBlock(state, owner, null)) }
}
