/*
 * Stores a layout anchor's position, coordinate, end-first flag and validity. The final kind field
 * picks how the constructor sets these fields and how toString prints them.
 */
package unnamed;

public final class AnchorInfo {
    public final int kind;
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;

    public AnchorInfo(int kind) {
        this.kind = kind;
        // Kind 1 keeps the Java defaults of 0 and false. Every other kind starts at position -1
        // and coordinate Integer.MIN_VALUE.
        switch (kind) {
            case 1:
                return;
            default:
                this.position = -1;
                this.coordinate = Integer.MIN_VALUE;
                this.layoutFromEnd = false;
                this.valid = false;
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Only kind 0 prints its fields; other kinds fall back to Object.toString.
            case 0:
                StringBuilder appendValid = new StringBuilder().append("AnchorInfo{mPosition=").append(this.position).append(", mCoordinate=").append(this.coordinate).append(", mLayoutFromEnd=").append(this.layoutFromEnd).append(", mValid=");
                return Strings2.finishToString(appendValid, this.valid, '}');
            default:
                return super.toString();
        }
    }
}
