/*
 * Adapts an InsetsModifier into padding values measured in dp. Each side asks the insets for its
 * raw value using the stored density, then converts that value with density.toDp. Left and right
 * also pass the Env, while top and bottom take no Env. Equality and hashing use only the insets
 * and density pair.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingValues implements Modifier3 {
    public final Density density;
    public final InsetsModifier insets;

    public InsetsPaddingValues(InsetsModifier insetsModifier, Density density) {
        this.insets = insetsModifier;
        this.density = density;
    }

    @Override // unnamed.Modifier3
    public final float calculateLeftPadding(Env env) {
        InsetsModifier insetsModifier = this.insets;
        Density density = this.density;
        // The Env is forwarded only for the horizontal sides because the insets' left and right
        // take it and top and bottom do not.
        return density.toDp(insetsModifier.left(density, env));
    }

    @Override // unnamed.Modifier3
    public final float calculateRightPadding(Env env) {
        InsetsModifier insetsModifier = this.insets;
        Density density = this.density;
        return density.toDp(insetsModifier.right(density, env));
    }

    @Override // unnamed.Modifier3
    public final float calculateTopPadding() {
        InsetsModifier insetsModifier = this.insets;
        Density density = this.density;
        return density.toDp(insetsModifier.top(density));
    }

    @Override // unnamed.Modifier3
    public final float calculateBottomPadding() {
        InsetsModifier insetsModifier = this.insets;
        Density density = this.density;
        return density.toDp(insetsModifier.bottom(density));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsPaddingValues)) {
            return false;
        }
        InsetsPaddingValues insetsPaddingValues = (InsetsPaddingValues) obj;
        return Intrinsics.areEqual(this.insets, insetsPaddingValues.insets) && Intrinsics.areEqual(this.density, insetsPaddingValues.density);
    }

    @Override
    public final int hashCode() {
        // Computed as insets.hashCode() * 31 + density.hashCode(), using the same two fields
        // equals compares, so equal instances hash alike.
        return this.density.hashCode() + (this.insets.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "InsetsPaddingValues(insets=" + this.insets + ", density=" + this.density + ')';
    }
}
