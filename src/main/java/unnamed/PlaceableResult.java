/*
 * Pairs a measure result with the placeable that produced it, giving value equality on both fields
 * and serving as an OwnerScope.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.node.LookaheadCapablePlaceable;
import androidx.compose.ui.node.OwnerScope;

/**
 * Both fields must be non-null: hashCode and isValid dereference them.
 */
// Compose's PlaceableResult: a measure result's owner scope stays valid while the placeable's
// coordinates are attached.
public final class PlaceableResult implements OwnerScope {
    public final MeasureResult result;
    public final LookaheadCapablePlaceable placeable;

    public PlaceableResult(MeasureResult result, LookaheadCapablePlaceable placeable) {
        this.result = result;
        this.placeable = placeable;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof PlaceableResult)) {
            return false;
        }
        if(!hT.m(this.result, ((PlaceableResult)other).result)) {
            return false;
        }
        if(!hT.m(this.placeable, ((PlaceableResult)other).placeable)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as placeable + 31 × result, in line with equals, which compares
        // both fields.
        return this.placeable.hashCode() + (this.result.hashCode() * 0x1F);
    }

    @Override
    public String toString() {
        return "PlaceableResult(result=" + this.result + ", placeable=" + this.placeable + ")";
    }

    @Override
    public boolean isValidOwnerScope() {
        // Checked on every call, so the answer changes as soon as the coordinates detach.
        return this.placeable.getCoordinates().isAttached();
    }
}
