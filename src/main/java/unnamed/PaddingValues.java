/*
 * Stores four non-negative paddings given as start, top, end and bottom, and turns start and end
 * into left and right according to layout direction. Only Env.Ltr maps start to left; every other
 * Env value mirrors them.
 */
package unnamed;

public final class PaddingValues implements PaddingProvider {
	public final float bottom;
	public final float end;
	public final float start;
	public final float top;

	public PaddingValues(float f, float f2, float f3, float f4) {
		this.start = f;
		this.top = f2;
		this.end = f3;
		this.bottom = f4;
		boolean z = true;
		// All four comparisons must hold; a NaN fails its comparison, so NaN counts as negative
		// here.
		boolean z2 = (f >= 0.0f) & (f2 >= 0.0f) & (f3 >= 0.0f);
		if (!((f4 >= 0.0f) & z2)) {
			z = false;
		}
		if (!z) {
			Requirements.fail("Padding must be non-negative");
		}
	}

	@Override
	public final float leftPadding(Env env) {
		// Example: PaddingValues(4, 0, 8, 0) gives left 4 and right 8 under Ltr, and left 8 and
		// right 4 otherwise.
		if (env == Env.Ltr) {
			return this.start;
		}
		return this.end;
	}

	@Override
	public final float rightPadding(Env env) {
		if (env == Env.Ltr) {
			return this.end;
		}
		return this.start;
	}

	@Override
	public final float bottomPadding() {
		return this.bottom;
	}

	@Override
	public final float topPadding() {
		return this.top;
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof PaddingValues)) {
			return false;
		}
		PaddingValues paddingValues = (PaddingValues) obj;
		if (LengthUnits.equal(this.start, paddingValues.start) && LengthUnits.equal(this.top, paddingValues.top) && LengthUnits.equal(this.end, paddingValues.end) && LengthUnits.equal(this.bottom, paddingValues.bottom)) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Folds start, top and end with multiplier 31 through ValueUtils.mixHash, then adds
		// bottom's hash last.
		return Float.hashCode(this.bottom) + ValueUtils.mixHash(this.end, ValueUtils.mixHash(this.top, Float.hashCode(this.start) * 31, 31), 31);
	}

	@Override
	public final String toString() {
		return "PaddingValues(start=" + LengthUnits.format(this.start) + ", top=" + LengthUnits.format(this.top) + ", end=" + LengthUnits.format(this.end) + ", bottom=" + LengthUnits.format(this.bottom) + ")";
	}
}
