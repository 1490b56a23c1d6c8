/*
 * Equality key made of kind, data and value, where the value is compared and hashed through the
 * kind's b and c methods rather than its own equals and hashCode.
 */
package unnamed;

public final class LayoutKey {
    public final SQ value;
    public final xa kind;
    public final HQ data;

    public LayoutKey(xa kind, HQ data, SQ value) {
        this.value = value;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutKey)) {
            return false;
        }
        LayoutKey layoutKey = (LayoutKey) obj;
        // Kinds are checked first, so kind.b only compares values once both keys share a kind.
        if (hT.m(this.kind, layoutKey.kind) && this.kind.b(this.value, layoutKey.value) && this.data.equals(layoutKey.data)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is (kind.hashCode() * 31 + kind.c(value)) * 31 + data.hashCode(), built from
        // the same three parts that equals checks.
        return this.data.hashCode() + ((this.kind.c(this.value) + (this.kind.hashCode() * 31)) * 31);
    }
}
