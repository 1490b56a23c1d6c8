/*
 * A single traversal callback whose behavior is chosen by kind. Each branch casts its argument and
 * records what it matches in result.value. Kinds 0, 1, 3 and 4 return Booleans, and only kind 4
 * can return false; kind 2 and every other kind return a TraversalAction.
 */
package unnamed

class PrefetchNodeVisitor(
    val result: ResultHolder,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as MatchedNode
                result.value = p1
                return true
            }

            1 -> {
                p1 as CandidateNode
                val current = result.value
                // The first eligible node is stored, and later it is replaced only by nodes that
                // are both preferred and eligible, so the last such node wins.
                if (current == null && p1.isEligible) {
                    result.value = p1
                } else if (current != null && p1.isPreferred && p1.isEligible) {
                    result.value = p1
                }
                return true
            }

            2 -> {
                p1 as CandidateNode
                var action = TraversalAction.ContinueTraversal
                if (p1.isEligible) {
                    result.value = p1
                    // An eligible, preferred node skips its subtree; an eligible node that is not
                    // preferred is stored, but its subtree is still visited, so deeper eligible
                    // nodes overwrite it.
                    if (p1.isPreferred) {
                        action = TraversalAction.SkipSubtreeAndContinueTraversal
                    }
                }
                return action
            }

            3 -> {
                p1 as CandidateNode
                if (p1.isPreferred && p1.isEligible) {
                    result.value = p1
                }
                return true
            }

            4 -> {
                p1 as TraversalNode
                val isFocusTarget = (p1 as AttachableNode).node.isAttached
                if (isFocusTarget) {
                    result.value = p1
                    return false
                }
                return true
            }

            else -> {
                // Collects each visited node's owner into a list, created on the first node, and
                // skips every node's subtree.
                p1 as TraversalNode
                val owner = (p1 as TraversablePrefetchStateNode).owner
                val list = result.value as MutableList<TreeNodeOwner>?
                if (list != null) {
                    list += owner
                } else {
                    result.value = mutableListOf(owner)
                }
                return TraversalAction.SkipSubtreeAndContinueTraversal
            }
        }
    }
}
