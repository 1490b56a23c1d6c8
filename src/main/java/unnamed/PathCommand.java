package unnamed;

/** Base of a vector path command: its kind and whether it is a curve. */
public abstract class PathCommand {
    public final int kind;
    public final boolean isCurve;

    public PathCommand(int kind, boolean isCurve) {
        this.kind = kind;
        this.isCurve = isCurve;
    }
}
