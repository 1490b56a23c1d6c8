/*
 * Writes its elements through ConnectionTracker.writeElements and sizes itself by adding each
 * element's tagged encoded length to a fixed overhead. The conversion methods build bit-string,
 * byte-string and DerSequence2 forms from the parts and elements held in DerSequenceBase.
 */
package unnamed;

import java.io.IOException;

/**
 * A constructed ASN.1 SEQUENCE (tag 48).
 */
public final class DerSequence extends DerSequenceBase {
    public DerSequence(Encodable encodable) {
        super(encodable);
    }

    public DerSequence(EncodableVector encodableVector) {
        super(encodableVector);
    }

    public DerSequence() {
        super();
    }

    @Override
    public final void encode(ConnectionTracker out, boolean withTag) throws IOException {
        out.writeElements(withTag, 48, this.elements);
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // The fixed overhead is 3 without the tag and 4 with it; two elements of 5 bytes each,
        // with the tag, give 4 + 5 + 5 = 14.
        int length = withTag ? 4 : 3;
        int count = this.elements.length;
        for (int i = 0; i < count; i++) {
            length += this.elements[i].toASN1Primitive().encodedLength(true);
        }
        return length;
    }

    @Override
    public final BitStringValue toMutable() {
        return new ConstructedBitString(bitStringParts());
    }

    @Override
    public final ByteStringValue toDerSet() {
        ByteStringValue[] parts = byteStringParts();
        // The concatenated bytes and the original parts are both kept in the chunked result.
        return new ChunkedByteString(ChunkedByteString.concat(parts), parts);
    }

    @Override
    public final ElementSet toBerForm() {
        // The same element array is handed over, with false as DerSequence2's first argument.
        return new DerSequence2(false, this.elements);
    }
}
