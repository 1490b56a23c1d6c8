/*
 * Immutable holder for an envelope identifier, payload bytes, extra bytes and a flag. Only the
 * identifier is checked for null, and the arrays are stored as given, not copied.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Envelope {
    public final byte[] envelopeID;
    public final byte[] data;
    public final byte[] extraData;
    public final boolean flag;

    public Envelope(boolean flag, byte[] envelopeID, byte[] data, byte[] extraData) {
        Intrinsics.checkNotNullParameter(envelopeID, "envelopeID");
        this.envelopeID = envelopeID;
        this.data = data;
        this.extraData = extraData;
        this.flag = flag;
    }
}
