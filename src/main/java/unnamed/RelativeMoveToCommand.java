/*
 * Value type for a relative move command holding dx and dy. equals and hashCode use Float.compare
 * and Float.hashCode, so NaN equals NaN while 0.0 and -0.0 differ. The hash is 31 times the dx
 * hash plus the dy hash.
 */
package unnamed;

public final class RelativeMoveToCommand extends DefaultableFlag {
    public final float dx;
    public final float dy;

    public RelativeMoveToCommand(float f, float f2) {
        super(3, false);
        this.dx = f;
        this.dy = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeMoveToCommand)) {
            return false;
        }
        RelativeMoveToCommand relativeMoveToCommand = (RelativeMoveToCommand) obj;
        if (Float.compare(this.dx, relativeMoveToCommand.dx) != 0) {
            return false;
        }
        return Float.compare(this.dy, relativeMoveToCommand.dy) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.dy) + (Float.hashCode(this.dx) * 31);
    }

    @Override
    public final String toString() {
        float f = this.dx;
        float f2 = this.dy;
        return "RelativeMoveTo(dx=" + f + ", dy=" + f2 + ')';
    }
}
