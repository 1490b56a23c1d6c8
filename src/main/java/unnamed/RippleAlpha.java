/*
 * Value holder for four ripple alpha levels, for dragged, focused, hovered and pressed states,
 * with field-by-field equality, hashing and text form.
 */
package unnamed;

public final class RippleAlpha {
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlpha(float draggedAlpha, float focusedAlpha, float hoveredAlpha, float pressedAlpha) {
        this.draggedAlpha = draggedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.hoveredAlpha = hoveredAlpha;
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RippleAlpha)) return false;
        RippleAlpha rippleAlpha = (RippleAlpha) other;
        // Compares each float with ==, so a field holding NaN makes two distinct instances
        // unequal.
        return draggedAlpha == rippleAlpha.draggedAlpha && focusedAlpha == rippleAlpha.focusedAlpha
                && hoveredAlpha == rippleAlpha.hoveredAlpha && pressedAlpha == rippleAlpha.pressedAlpha;
    }

    @Override
    public final int hashCode() {
        // Combines the four fields in declaration order with multiplier 31, the middle two through
        // Logger2.hashFloat.
        int result = Float.hashCode(draggedAlpha) * 31;
        result = Logger2.hashFloat(focusedAlpha, result, 31);
        result = Logger2.hashFloat(hoveredAlpha, result, 31);
        return Float.hashCode(pressedAlpha) + result;
    }

    @Override
    public final String toString() {
        // Yields RippleAlpha(draggedAlpha=..., focusedAlpha=..., hoveredAlpha=...,
        // pressedAlpha=...), with Strings2.appendAndClose appending the last value and the closing
        // parenthesis.
        return Strings2.appendAndClose(new StringBuilder("RippleAlpha(draggedAlpha=").append(draggedAlpha).append(", focusedAlpha=").append(focusedAlpha)
                .append(", hoveredAlpha=").append(hoveredAlpha).append(", pressedAlpha="), pressedAlpha, ')');
    }
}
