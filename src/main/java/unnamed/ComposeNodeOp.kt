/*
 * Applies one of four edits chosen by opKind, reading object operands from cn through
 * drawScaledImage and an int operand through getData(0). Two kinds insert a node into b: one
 * creates the node from a ValueFactory and inserts top-down, the other calls up and inserts
 * bottom-up the node already stored in the anchored group. The other two overwrite one slot of c,
 * either in an anchored group or in c.currentGroup. They then release a displaced ObserverHolder
 * to ws or recycle a displaced ReusableNode.
 */
package unnamed

class ComposeNodeOp(
    size: Int,
    groupId: Int,
    @JvmField val opKind: Int,
) : DrawStep(size, groupId) {
    override fun draw(cn: Owner2, b: TreeApplier, c: SlotEditor, ws: RememberTracker) {
        when (opKind) {
            INSERT_TOP_DOWN -> {
                val node = (cn.drawScaledImage(0) as ValueFactory).create()
                val anchor = cn.drawScaledImage(1) as SlotAnchor
                val insertIndex: Int = cn.getData(0)
                // The anchor is resolved to a group of c, and the new node is stored there before
                // b inserts it at insertIndex and addProjectsControl runs on it.
                c.setNode(c.deleteFirstNodesOccurrence(anchor), node)
                b.insertTopDown(insertIndex, node)
                b.addProjectsControl(node)
            }
            INSERT_BOTTOM_UP -> {
                val anchor = cn.drawScaledImage(0) as SlotAnchor
                val insertIndex: Int = cn.getData(0)
                b.up()
                b.insertBottomUp(insertIndex, c.nodeAt(c.deleteFirstNodesOccurrence(anchor)))
            }
            SET_ANCHORED_SLOT -> {
                val value = cn.drawScaledImage(0)
                val anchor = cn.drawScaledImage(1) as SlotAnchor
                val slot: Int = cn.getData(0)
                // The incoming holder is registered with ws before the write, so registration
                // always precedes the release of any holder it displaces.
                if (value is ObserverHolder) {
                    ws.holders.register(value)
                }
                val group = c.deleteFirstNodesOccurrence(anchor)
                val index = c.clearRemainingGroupsSlots(c.slotIndex(group, slot))
                val previous = c.slots[index]
                c.slots[index] = value
                // Displaced values are handled by type: an ObserverHolder goes to ws.release with
                // its position, a ReusableNode is recycled, and anything else is simply
                // overwritten.
                if (previous is ObserverHolder) {
                    // Position is counted back from the end of the slots: with 20 slots and a slot
                    // index of 12, oldGroupSlotIndex is 8.
                    val oldGroupSlotIndex = c.slotCount() - c.slotIndex(group, slot)
                    val previousAnchor = previous.anchor
                    val anchorGroup: Int
                    val anchorOffset: Int
                    // A missing or invalid anchor on the old holder is reported to release as
                    // group -1 and offset -1.
                    if (previousAnchor != null && previousAnchor.isValid()) {
                        anchorGroup = c.deleteFirstNodesOccurrence(previousAnchor)
                        anchorOffset = c.slotCount() - c.groupSlotStart(anchorGroup)
                    } else {
                        anchorGroup = -1
                        anchorOffset = -1
                    }
                    ws.release(previous, oldGroupSlotIndex, anchorGroup, anchorOffset)
                } else if (previous is ReusableNode) {
                    previous.recycle()
                }
            }
            else -> {
                // Any opKind other than 0, 1 or 2 lands here; no anchor is read, the write targets
                // c.currentGroup, and release always gets -1 for group and offset.
                val value = cn.drawScaledImage(0)
                val slot: Int = cn.getData(0)
                if (value is ObserverHolder) {
                    ws.holders.register(value)
                }
                val index = c.clearRemainingGroupsSlots(c.slotIndex(c.currentGroup, slot))
                val previous = c.slots[index]
                c.slots[index] = value
                if (previous is ObserverHolder) {
                    val oldGroupSlotIndex = c.slotCount() - c.slotIndex(c.currentGroup, slot)
                    ws.release(previous, oldGroupSlotIndex, -1, -1)
                } else if (previous is ReusableNode) {
                    previous.recycle()
                }
            }
        }
    }

    companion object {
        private const val INSERT_TOP_DOWN = 0
        private const val INSERT_BOTTOM_UP = 1
        private const val SET_ANCHORED_SLOT = 2
        private const val SET_CURRENT_SLOT = 3

        /**
         * In every instance size 1 equals the single int read through getData(0), and groupId
         * equals the number of objects read through drawScaledImage for that kind.
         */
        @JvmField
        val INSERT_NODE: ComposeNodeOp =
            ComposeNodeOp(1, 2, INSERT_TOP_DOWN)

        @JvmField
        val UPDATE_NODE: ComposeNodeOp =
            ComposeNodeOp(1, 1, INSERT_BOTTOM_UP)

        @JvmField
        val REPLACE_NODE: ComposeNodeOp =
            ComposeNodeOp(1, 2, SET_ANCHORED_SLOT)

        @JvmField
        val REMOVE_NODE: ComposeNodeOp =
            ComposeNodeOp(1, 1, SET_CURRENT_SLOT)
    }
}
