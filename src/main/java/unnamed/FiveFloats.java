/*
 * Holds four corner values and a scale as a value object whose equality tolerates small float
 * differences through FloatEquality.
 */
package unnamed;

public final class FiveFloats {
	public final float cornerBottomEnd;
	public final float cornerBottomStart;
	public final float cornerScale;
	public final float cornerTopEnd;
	public final float cornerTopStart;

	/**
	 * Arguments are taken in the order top start, top end, bottom end, bottom start, scale, which
	 * is not the field declaration order.
	 */
	public FiveFloats(float f, float f2, float f3, float f4, float f5) {
		this.cornerTopStart = f;
		this.cornerTopEnd = f2;
		this.cornerBottomEnd = f3;
		this.cornerBottomStart = f4;
		this.cornerScale = f5;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Any other type, null included, is unequal; since the class is final, no subclass can
		// match.
		if (obj == null || !(obj instanceof FiveFloats)) {
			return false;
		}
		FiveFloats fiveFloats = (FiveFloats) obj;
		// Every field is compared as a Dp, so hashCode has to treat values that
		// this check calls equal the same way.
		if (!FloatEquality.equalsWithTolerance(this.cornerTopStart, fiveFloats.cornerTopStart)) {
			return false;
		}
		if (!FloatEquality.equalsWithTolerance(this.cornerTopEnd, fiveFloats.cornerTopEnd)) {
			return false;
		}
		if (!FloatEquality.equalsWithTolerance(this.cornerBottomEnd, fiveFloats.cornerBottomEnd)) {
			return false;
		}
		if (!FloatEquality.equalsWithTolerance(this.cornerBottomStart, fiveFloats.cornerBottomStart)) {
			return false;
		}
		if (!FloatEquality.equalsWithTolerance(this.cornerScale, fiveFloats.cornerScale)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Starts from cornerTopStart's hash times 31, then folds in top end, bottom end and bottom
		// start through Logger.combineFloat with multiplier 31, and adds cornerScale's hash last
		// without a multiplier.
		return Float.hashCode(this.cornerScale) + Logger.combineFloat(this.cornerBottomStart, Logger.combineFloat(this.cornerBottomEnd, Logger.combineFloat(this.cornerTopEnd, Float.hashCode(this.cornerTopStart) * 31, 31), 31), 31);
	}
}
