package unnamed;

public final class IdleSegment extends DrawStep {
    /**
     * Shared instance built with 0, 0, 3.
     */
    public static final IdleSegment INSTANCE = new IdleSegment(0, 0, 3);

    public IdleSegment(int amplitude, int wavelength, int flags) {
        super(amplitude, wavelength, flags);
    }

    @Override
    public final void draw(Owner2 owner, B9 scope, dC0 target, DrawConfig drawConfig) {
        // Ignores every input except target and only calls l(0).
        target.l(0);
    }
}
