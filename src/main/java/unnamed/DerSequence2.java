/*
 * An ASN set node that writes its elements under the SET tag and adds up their encoded lengths.
 * Both constructors only pass their arguments to AsnSet.
 */
package unnamed;

import java.io.IOException;

public final class DerSequence2 extends AsnSet {
    public DerSequence2(AsnVector vector) {
        super(vector);
    }

    public DerSequence2(boolean flag, AsnObject[] elements) {
        super(flag, elements);
    }

    @Override
    public final void encode(ConnectionTracker out, boolean withTag) throws IOException {
        // 49 (0x31) is the constructed SET tag
        out.writeElements(withTag, 49, this.elements);
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // Starts from a fixed overhead that is one larger when the tag is written. For example,
        // two 5-byte elements with the tag give 4 + 5 + 5 = 14.
        int length = withTag ? 4 : 3;
        for (AsnObject element : this.elements) {
            length += element.toASN1Primitive().encodedLength(true);
        }
        return length;
    }
}
