@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.LayoutNode as UiLayoutNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.node.requireLayoutNode

/** Compose UI's internal node members under the names the app's layout fragments use. */

/** A node stack of the modifier-chain walks. */
typealias ArrayVector = MutableVector<Modifier.Node>

/** A vector over content, starting empty; content's length is the first capacity. */
fun <T> ArrayVector(content: Array<T?>): MutableVector<T> = MutableVector(content, 0)

object NodeHelpers {
    /** The coordinator of node for the node kind given by its mask bit (256 = global position). */
    @JvmStatic
    internal fun requireCoordinator(node: DelegatableNode, kindMask: Int): NodeCoordinator =
        node.requireCoordinator(NodeKind<Any>(kindMask))

    /** Takes the last node off the stack; null when there is no stack or it is empty. */
    @JvmStatic
    fun popNext(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1)

    /** Same as [popNext]. */
    @JvmStatic
    fun pop(stack: MutableVector<Modifier.Node>?): Modifier.Node? = popNext(stack)

    /** The layout node [node] is attached to. */
    @JvmStatic
    internal fun requireOwner(node: DelegatableNode): UiLayoutNode = node.requireLayoutNode()
}

internal fun UiLayoutNode.isMeasurePending(): Boolean = measurePending

internal fun UiLayoutNode.isLayoutPending(): Boolean = layoutPending

internal fun UiLayoutNode.isPlaced(): Boolean = isPlaced

internal val UiLayoutNode.nodeChain: NodeChain
    get() = nodes

internal var UiLayoutNode.needsPositionDispatch: Boolean
    get() = needsOnPositionedDispatch
    set(value) {
        needsOnPositionedDispatch = value
    }

internal fun UiLayoutNode.childVector(): MutableVector<UiLayoutNode> = _children

val Modifier.Node.aggregateKindSet: Int
    get() = aggregateChildKindSet

val DelegatingNode.firstDelegate: Modifier.Node?
    get() = delegate

fun GlobalPositionAwareModifierNode.onPositioned(coordinates: LayoutCoordinates) =
    onGloballyPositioned(coordinates)
