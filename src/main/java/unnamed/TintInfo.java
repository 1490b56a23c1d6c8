package unnamed;

/**
 * A tint to apply to a drawable: a color state list and a blend mode, each with a flag telling
 * whether it was set (an explicit null still counts as set).
 */
public final class TintInfo {
    public final int kind;
    public Object tintList;
    public boolean hasTintList;
    public Object tintMode;
    public boolean hasTintMode;

    public TintInfo(int kind) {
        this.kind = kind;
    }
}
