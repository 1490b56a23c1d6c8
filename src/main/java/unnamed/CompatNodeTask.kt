/*
 * Runs one of two updates on a compat node when invoked. Kind 0 re-reads the node's modifier-local
 * consumer; any other kind notifies the node's element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.node.BackwardsCompatNode as CompatNode

class CompatNodeTask(val owner: CompatNode, val kind: Int) : () -> Unit {

    override fun invoke() {
        // Only kind 0 avoids the cast, so every other kind needs an element that is a
        // ModifierLocalConsumer.
        when (kind) {
            0 -> owner.sync()
            else -> (owner.element as ModifierLocalConsumer).onModifierLocalsUpdated(owner)
        }
    }
}

/** Re-reads the modifier locals the node's consumer element observes (BackwardsCompatNode's own update). */
private fun CompatNode.sync() = updateModifierLocalConsumer()
