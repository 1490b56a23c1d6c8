@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.view.View
import androidx.compose.foundation.TapIndicationDelay
import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode as UiLayoutNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.requireView

/*
 * Joins for the clickable press-indication copy (TouchIndicationUpdater): the node walks are
 * Compose UI's modifier-node walks, the container check is foundation's scrollable-container one.
 */

/** A clickable's node as its press handling sees it: it keeps the press it last emitted. */
interface PressIndicationNode : DelegatableNode {
    /** The press emitted for the current gesture; null when none was emitted. */
    var pressJob: PressInteraction.Press?

    /** The interaction source the node's presses go to; null when it has none. */
    val channel: MutableInteractionSource?

    /** The Modifier.Node this node stands for. */
    val linkedNode: Modifier.Node
        get() = node
}

/** Coroutine calls of the press handling. */
object Support {
    /** Suspends for [timeMillis] milliseconds (kotlinx.coroutines.delay). */
    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}

/** Press timings of clickables. */
object PressTimings {
    /** How long a press inside a scrollable container waits before it is shown (the tap timeout). */
    @JvmStatic
    val tapDelay: Long
        get() = TapIndicationDelay
}

object NodeViews {
    /** The Android view hosting [node]'s composition. */
    @JvmStatic
    fun requireView(node: DelegatableNode): View = node.requireView()
}

/** A boolean a visitor sets while a walk runs. */
class Flag {
    @JvmField
    var value: Boolean = false
}

object ContainerKeys {
    /** The traverse key of scrollable containers (foundation's ScrollableContainerNode). */
    @JvmStatic
    val containerKey: Any
        get() = ScrollableContainerNode.TraverseKey
}

/**
 * Ancestor visitor of the container check (kind 0): a visited scrollable container that is enabled
 * sets [found]; the walk goes on (true) until one is found.
 */
class ContainerVisitor(@JvmField val found: Flag, @JvmField val kind: Int) : (TraversableNode) -> Boolean {
    override fun invoke(node: TraversableNode): Boolean {
        found.value = found.value || (node as ScrollableContainerNode).enabled
        return !found.value
    }
}

object Invariants {
    /** A broken precondition of a node walk. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

val Modifier.Node.attached: Boolean
    get() = isAttached

/** The node kinds this node itself is. */
val Modifier.Node.kindFlags: Int
    get() = kindSet

/** The node kinds of this node and the nodes after it in its chain. */
val Modifier.Node.flags: Int
    get() = aggregateChildKindSet

internal val UiLayoutNode.chain: NodeChain
    get() = nodes

internal fun UiLayoutNode.parentOwner(): UiLayoutNode? = parent

fun TraversableNode.traverseKey(): Any = traverseKey
