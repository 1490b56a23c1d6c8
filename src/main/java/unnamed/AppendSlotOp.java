/*
 * Inserts one value as a new slot at the end of the slots of the group an anchor points to.
 * Remembered holders are registered with the change context first. The editor's saved slot bounds
 * are then restored, shifted past the inserted slot when needed.
 */
package unnamed;

/**
 * Appends a slot to the group referenced by an anchor.
 */
public final class AppendSlotOp extends DrawStep {

    public static final AppendSlotOp INSTANCE = new AppendSlotOp(0, 2, 1);

    @Override
    public final void draw(OperationArgs locals, NodeApplier applier, SlotEditor slots, ApplyContext changes) {
        GroupAnchor scope = (GroupAnchor) locals.getArg(0);
        Object value = locals.getArg(1);
        if (value instanceof RememberedHolder) {
            RememberedHolder holder = (RememberedHolder) value;
            changes.remembered.track(holder);
        }
        if (slots.insertCount != 0) {
            RuntimeChecks.fail("Can only append a slot if not current inserting");
        }

        int previousGroupIndex = slots.currentSlot;
        int previousAnchorGroupIndex = slots.currentSlotEnd;
        int groupIndex = slots.anchorIndex(scope);
        // The slot index is the data start of the next group, which is just past the last slot of
        // the anchored group.
        int slotIndex = slots.dataIndex(slots.groups, slots.groupAddress(groupIndex + 1));
        slots.currentSlot = slotIndex;
        slots.currentSlotEnd = slotIndex;
        slots.insertSlots(1, groupIndex);
        // An insert at or before the saved position pushes it right by one. For example, saved
        // bounds 10..12 with an insert at 7 become 11..13.
        if (previousGroupIndex >= slotIndex) {
            previousGroupIndex++;
            previousAnchorGroupIndex++;
        }
        slots.slots[slotIndex] = value;
        slots.currentSlot = previousGroupIndex;
        slots.currentSlotEnd = previousAnchorGroupIndex;
    }

    public AppendSlotOp(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
