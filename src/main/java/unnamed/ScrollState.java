/*
 * Tracks a scroll offset and its maximum along one axis. updateScrollBounds receives the viewport
 * size, the content size and a focus rectangle. It stores the new maximum, scrolls by the least
 * amount needed to bring a newly seen rectangle into view along the policy's axis, and then clamps
 * the offset to the range from 0 to the maximum.
 */
package unnamed;

public final class ScrollState {
    public static final MultiHolder DEFAULT_SPRING = DpValue.of(SaveFunctions.SCROLL_SAVE, RestoreFunctions.SCROLL_RESTORE);
    public final ParcelableIntState anchorOffset;
    public final FloatStateHolder maxOffsetAnim;
    public final FloatStateHolder offsetAnim;
    public OffsetRect lastRange;
    public long lastSize;
    public final MutableStateHolder positionState;

    public ScrollState(TransferPolicy transferPolicy, float initialOffset) {
        this.offsetAnim = new FloatStateHolder(initialOffset);
        this.maxOffsetAnim = new FloatStateHolder(0.0f);
        this.anchorOffset = new ParcelableIntState(0);
        this.lastRange = OffsetRect.EMPTY;
        this.lastSize = Bits.ZERO_SIZE;
        EqualityPolicy policy = EqualityPolicy.DEFAULT;
        this.positionState = new MutableStateHolder(transferPolicy, policy);
    }

    /**
     * Worked example: a viewport of 100 at offset 50 shows 50 to 150. A range of 140 to 170 moves
     * the offset to 70, and a range of 20 to 40 moves it to 20. A range of 0 to 120 is longer than
     * the viewport and ends inside it, so the offset moves to 20 to line up its end.
     */
    public final void updateScrollBounds(TransferPolicy transferPolicy, OffsetRect offsetRect, int viewportSize, int contentSize) {
        float previousLeft;
        float adjustment;
        float maxOffset = contentSize - viewportSize;
        this.maxOffsetAnim.updateFloat(maxOffset);
        previousLeft = this.lastRange.left;
        float left = offsetRect.left;
        FloatStateHolder floatStateHolder = this.offsetAnim;
        // A rectangle counts as new only if its left or top changed; a change in right or bottom
        // alone causes no scroll.
        if (left != previousLeft || offsetRect.top != this.lastRange.top) {
            // The Vertical policy reads top and bottom; any other policy reads left and right.
            float rangeStart = (transferPolicy == TransferPolicy.Vertical ? 1 : 0) != 0 ? offsetRect.top : left;
            float rangeEnd = (transferPolicy == TransferPolicy.Vertical ? 1 : 0) != 0 ? offsetRect.bottom : offsetRect.right;
            float currentOffset = floatStateHolder.readFloat();
            float viewport = viewportSize;
            float visibleEnd = currentOffset + viewport;
            // scroll so that the focused range becomes visible
            if (rangeEnd > visibleEnd) {
                adjustment = rangeEnd - visibleEnd;
            } else if (rangeStart < currentOffset && rangeEnd - rangeStart > viewport) {
                adjustment = rangeEnd - visibleEnd;
            } else {
                adjustment = 0.0f;
                if (rangeStart < currentOffset && rangeEnd - rangeStart <= viewport) {
                    adjustment = rangeStart - currentOffset;
                }
            }
            floatStateHolder.updateFloat(floatStateHolder.readFloat() + adjustment);
            this.lastRange = offsetRect;
        }
        // The clamp runs on every call, so a shrinking content size also pulls the offset back.
        floatStateHolder.updateFloat(MathUtils.clamp(floatStateHolder.readFloat(), 0.0f, maxOffset));
        this.anchorOffset.updateValue(viewportSize);
    }
}
