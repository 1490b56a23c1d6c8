/*
 * Keeps an InsetsValues in a Compose MutableState, and every getter reads it again, so composition
 * and layout that read these insets react when setValue replaces it. Density and layout direction
 * are ignored: the stored ints are returned as they are.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/** Window insets with a fixed, named value that can be replaced (observed by composition). */
public final class KeyedSlot implements WindowInsets {
    public final String name;
    public final MutableState valueState;

    public KeyedSlot(InsetsValues value, String name) {
        this.name = name;
        this.valueState = WindowUtils.stateOf(value);
    }

    public InsetsValues getValue() {
        return (InsetsValues) this.valueState.getValue();
    }

    public void setValue(InsetsValues value) {
        this.valueState.setValue(value);
    }

    @Override
    public int getLeft(Density density, LayoutDirection layoutDirection) {
        return getValue().left;
    }

    @Override
    public int getTop(Density density) {
        return getValue().top;
    }

    @Override
    public int getRight(Density density, LayoutDirection layoutDirection) {
        return getValue().right;
    }

    @Override
    public int getBottom(Density density) {
        return getValue().bottom;
    }

    @Override
    public boolean equals(Object other) {
        // Two slots are equal when their current values are equal, whatever their names.
        return this == other || (other instanceof KeyedSlot && getValue().equals(((KeyedSlot) other).getValue()));
    }

    @Override
    public int hashCode() {
        // The hash uses the name alone, so it stays the same when the value is replaced.
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        InsetsValues value = getValue();
        // For example, name "ime" with values 0, 0, 0, 24 gives "ime(left=0, top=0, right=0,
        // bottom=24)".
        return this.name + "(left=" + value.left + ", top=" + value.top + ", right=" + value.right + ", bottom=" + value.bottom + ')';
    }
}
