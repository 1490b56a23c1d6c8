/*
 * Open context-menu status holding a packed long offset; the constructor calls RR.d when the
 * offset is unspecified but still stores it, and equality goes through nf0.c while hashing uses
 * the raw long.
 */
package unnamed;

public final class OpenContextMenuState extends st {
    public final long offset;

    public OpenContextMenuState(long offset) {
        this.offset = offset;
        // Both packed coordinates unspecified
        if((offset & 0x7fffffff7fffffffL) == 9205357640488583168L) {
            RR.d("ContextMenuState.Status should never be open with an unspecified offset. Use ContextMenuState.Status.Closed instead.");
        }
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof OpenContextMenuState)) {
            return false;
        }
        return nf0.c(this.offset, ((OpenContextMenuState)other).offset);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.offset);
    }

    @Override
    public String toString() {
        return "Open(offset=" + nf0.j(this.offset) + ')';
    }
}
