package unnamed;

public final class DoubleOperator implements DoubleTransform {
    public final int mode;
    public final RgbColorSpace owner;

    public DoubleOperator(RgbColorSpace owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final double apply(double value) {
        // Mode 0 applies oetfOrigin and then clamps to [min, max]. Any other mode clamps the input
        // first and then applies eotfOrigin.
        switch (this.mode) {
            case 0:
                RgbColorSpace space = this.owner;
                return MathUtils.coerceIn(space.oetfOrigin.apply(value), space.min, space.max);
            default:
                RgbColorSpace space2 = this.owner;
                return space2.eotfOrigin.apply(MathUtils.coerceIn(value, space2.min, space2.max));
        }
    }
}
