/*
 * Emits a press request for a press-indication node and stores it as the node's pressJob. When the
 * press should be deferred, it first waits for the tap delay. It defers when a Compose ancestor
 * carrying the container traverse key is found, or when an Android ViewGroup above the node's view
 * reports shouldDelayChildPressedState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.view.ViewGroup
import android.view.ViewParent
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.interaction.MutableInteractionSource as Emitter
import androidx.compose.ui.Modifier.Node as LinkedNode
import androidx.compose.ui.node.DelegatingNode as DelegateHolder
import androidx.compose.ui.node.LayoutNode as NodeOwner
import androidx.compose.ui.node.TailModifierNode as TailNode
import androidx.compose.ui.node.TraversableNode as KeyedNode
import unnamed.ArrayVector as ListenerList
import unnamed.NodeHelpers as NodeUtils
import unnamed.PressIndicationNode as ConnectionState

class TouchIndicationUpdater(
    private val node: ConnectionState,
    private val delayMillis: Long,
    private val emitter: Emitter
) {
    suspend fun update(scope: CoroutineScope) {
        // The ancestor search runs first and short-circuits, so the view-parent walk runs only
        // when no keyed ancestor matched.
        val shouldDelayPressed = hasContainerAncestor(node) || isInsideScrollableContainer(node)

        if (shouldDelayPressed) {
            Support.delay(PressTimings.tapDelay)
        }

        val request = ConnectionRequest(delayMillis)
        emitter.emit(request)
        node.pressJob = request
    }

    private fun isInsideScrollableContainer(node: ConnectionState): Boolean {
        var p: ViewParent? = NodeViews.requireView(node).getParent()
        // The walk ends false at the first parent that is not a ViewGroup, such as the view root.
        while (p != null) {
            if (p is ViewGroup) {
                if (p.shouldDelayChildPressedState()) {
                    return true
                }
                p = p.getParent()
            } else {
                return false
            }
        }
        return false
    }

    // Walks the ancestors of the node; the visitor records a match and stops the walk by returning false
    private fun hasContainerAncestor(node: ConnectionState): Boolean {
        val found = Flag()
        val key = ContainerKeys.containerKey
        val visitor = ContainerVisitor(found, 0)

        // Visiting ancestors is only valid on an attached node.
        if (!node.linkedNode.attached) {
            Invariants.fail("visitAncestors called on an unattached node")
        }

        // Only nodes whose kind flags include this bit are examined for the traverse key.
        val lowerMask = 0x40000

        var count = 0
        var current: LinkedNode? = node.linkedNode.parent
        var owner: NodeOwner? = NodeUtils.requireOwner(node)

        search@ while (owner != null) {
            // A whole layout node is skipped when the flags of its chain head lack the bit.
            if (((owner.chain.head as LinkedNode).flags and lowerMask) != 0) {
                while (current != null) {
                    if ((current.kindFlags and lowerMask) != 0) {
                        var entry: LinkedNode? = current
                        var stack: ListenerList? = null

                        // One ancestor and its matching delegates are explored depth first, with
                        // stack holding the nodes still to visit.
                        while (entry != null) {
                            if (entry is KeyedNode) {
                                // The labeled break ends the entire search as soon as the visitor
                                // returns false.
                                if (key == entry.traverseKey() && !(visitor.invoke(entry) as Boolean)) {
                                    break@search
                                }
                                entry = NodeUtils.pop(stack)
                            } else if ((entry.kindFlags and lowerMask) != 0 && entry is DelegateHolder) {
                                var delegate = entry.firstDelegate
                                while (delegate != null) {
                                    if ((delegate.kindFlags and lowerMask) != 0) {
                                        // The first matching delegate becomes the next entry
                                        // directly. From the second match on, the pending entry
                                        // and each further delegate go onto a stack created with
                                        // 16 slots and are taken back one at a time by pop.
                                        if (++count == 1) {
                                            entry = delegate
                                        } else {
                                            if (stack == null) stack = ListenerList(arrayOfNulls<LinkedNode>(16))
                                            if (entry != null) {
                                                stack.add(entry)
                                                entry = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count != 1) {
                                    entry = NodeUtils.pop(stack)
                                }
                            } else {
                                entry = NodeUtils.pop(stack)
                            }
                            // The count is reset for each entry so that the next delegate scan
                            // starts from zero.
                            count = 0
                        }
                    }
                    current = current.parent
                    count = 0
                }
            }
            owner = owner.parentOwner()
            val chain = owner?.chain
            // After moving to the parent layout node, the walk restarts at the tail of its chain
            // and climbs through parent links.
            current = if (chain != null) chain.tail as TailNode else null
            count = 0
        }

        return found.value
    }
}
