/*
 * Wraps a byte array as a value that is its own packed and unpacked form and reports a fixed
 * length. Sizing and writing both go through DebugLog using the inherited array d.
 */
package unnamed;

import java.io.IOException;

public final class ByteArrayValue extends set {
    public ByteArrayValue(byte[] bytes) {
        super(bytes);
    }

    @Override // unnamed.is
    public final is asPacked() {
        return this;
    }

    @Override // unnamed.is
    public final is asUnpacked() {
        return this;
    }

    @Override // unnamed.is
    public final int getSerializedSize(boolean z) {
        // The size depends only on the array length and the same flag that write receives, so the
        // two stay consistent.
        return DebugLog.val(this.d.length, z);
    }

    @Override // unnamed.is
    public final boolean isVariableLength() {
        return false;
    }

    @Override // unnamed.is
    public final void write(DebugLog out, boolean z) throws IOException {
        out.ba(z, this.d, 4);
    }
}
