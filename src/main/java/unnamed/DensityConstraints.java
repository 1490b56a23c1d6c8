/*
 * Value object that pairs a Compose Density with constraints packed into a long and serves as a
 * ConstraintsScope. Its equality, hash and text form are all built from both fields.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Intrinsics;

public final class DensityConstraints implements ConstraintsScope {
    public final Density density;
    public final long constraints;

    public DensityConstraints(Density density, long j) {
        this.density = density;
        this.constraints = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DensityConstraints)) return false;
        DensityConstraints densityConstraints = (DensityConstraints) obj;
        // The packed long is compared through FloatValue.equalsPacked, not with ==, so equality
        // follows that helper.
        return Intrinsics.areEqual(this.density, densityConstraints.density) && FloatValue.equalsPacked(this.constraints, densityConstraints.constraints);
    }
    @Override
    public final int hashCode() {
        int hashCode = this.density.hashCode();
        // The density hash times 31 plus the long's hash: for example, a density hash of 2 and a
        // constraints hash of 5 give 67.
        return Long.hashCode(this.constraints) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BoxWithConstraintsScopeImpl(density=");
        sb.append(this.density);
        sb.append(", constraints=");
        // The long is printed through FloatValue.toStringPacked rather than as a raw number.
        sb.append(FloatValue.toStringPacked(this.constraints));
        sb.append(")");
        return sb.toString();
    }
}
