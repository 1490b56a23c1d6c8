/*
 * One-argument callback whose behaviour is chosen by caseIndex, with both branches working on a
 * shared ListState. Case 0 records a placement of the owner's layout node in a GroupItemNode's
 * children. Any other index applies a drag delta in pixels to the state, moves its measured rows
 * and returns how much of the delta to report.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SliderDragUpdater extends Lambda implements Function1 {
    public final int caseIndex;
    public final ListState sliderState;

    public SliderDragUpdater(ListState sliderState, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.sliderState = sliderState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                GroupItemNode this_SubcomposeLayout = (GroupItemNode) obj;
                ListState d1 = this.sliderState;
                // Record the placement without read observation, then restore the previous snapshot
                Inspector current = IntUtils.current();
                Function1 readObserver;
                if (current != null) {
                    readObserver = current.readObserver();
                } else {
                    readObserver = null;
                }
                Inspector oldSnapshot = IntUtils.enter(current);
                try {
                    int i = d1.lineIndex;
                    long constraints = OffsetHolder.defaultOffset;
                    TreeNodeOwner nodeToRecord2 = this_SubcomposeLayout.owner;
                    NodeLayout childHitTestResult = nodeToRecord2.layoutNode;
                    // A null layout node means nothing is recorded, yet the snapshot is still
                    // restored in finally.
                    if (childHitTestResult != null) {
                        this_SubcomposeLayout.children.add(new PlacementRecord(childHitTestResult, i, constraints, nodeToRecord2.index));
                    }
                } finally {
                    IntUtils.exit(current, oldSnapshot, readObserver);
                }
                return Unit.INSTANCE;
            default:
                float delta = ((Number) obj).floatValue();
                ListState d = this.sliderState;
                long currentOffset = DpValue.currentOffset(d);
                // Whole pixels are applied now, the rounding remainder is carried to the next call
                d.fractionalOffset += delta;
                // Example: a remainder of 0.3 plus a delta of 1.4 gives 1.7, so 2 pixels are
                // applied and -0.3 is kept for later.
                long pixelsToRemove = Rounding.roundToLong(d.fractionalOffset);
                d.fractionalOffset -= pixelsToRemove;
                // A delta under 0.0001 in magnitude is returned unchanged and moves nothing,
                // although it has already been added to the remainder.
                if (!(Math.abs(delta) < 0.0001f)) {
                    long newOffset = pixelsToRemove + currentOffset;
                    long clamped = MathUtils.clamp(newOffset, d.upperBound, d.lowerBound);
                    // hitLimit is set when the clamp changed the target; for example, from offset
                    // 100 with 30 pixels, a clamp result of 120 consumes 20.
                    boolean hitLimit = newOffset != clamped;
                    long consumed = clamped - currentOffset;
                    float consumedFloat = consumed;
                    d.scrollDelta = consumedFloat;
                    // The direction flags change only when whole pixels were consumed, so a zero
                    // move keeps the last direction.
                    if (Math.abs(consumed) != 0L) {
                        d.hasMoreForward.setValue(Boolean.valueOf(consumedFloat > 0.0f));
                        d.hasMoreBackward.setValue(Boolean.valueOf(consumedFloat < 0.0f));
                    }
                    int shift = (int) consumed;
                    MeasuredRow repositioned = ((MeasuredRow) d.itemsState.getValue()).copyShifted(-shift);
                    // Both the visible row and any pending row must shift; if the pending one
                    // cannot, the visible copy is dropped too and the fallback below is taken.
                    if (repositioned != null && d.pendingRow != null) {
                        MeasuredRow pendingRepositioned = d.pendingRow.copyShifted(-shift);
                        if (pendingRepositioned != null) {
                            d.pendingRow = pendingRepositioned;
                        } else {
                            repositioned = null;
                        }
                    }
                    if (repositioned != null) {
                        d.placeRow(repositioned, d.scope, true);
                        d.initialized.setValue(Unit.INSTANCE);
                    } else {
                        MotionPack snapMotion = d.motion;
                        ListState listState = snapMotion.host;
                        // Without rows to reposition, the shift is spread per item over the float
                        // track; zero items adds 0 and avoids dividing by zero.
                        float total = listState.itemCount() != 0 ? (float) shift / listState.itemCount() : 0.0f;
                        FloatStateHolder prefix = snapMotion.floatTrack;
                        prefix.updateFloat(prefix.readFloat() + total);
                        Object settleJob = d.scopeRef.getValue();
                        if (settleJob != null) {
                            ((Runner) settleJob).cancel();
                        }
                    }
                    // At a bound only the consumed part is reported; otherwise the full delta is
                    // reported.
                    return Float.valueOf(hitLimit ? consumedFloat : delta);
                }
                return Float.valueOf(delta);
        }
    }
}
