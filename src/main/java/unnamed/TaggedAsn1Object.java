/*
 * An ASN.1 tagged object that supports three encoding variants within one class. Variant 0 uses
 * the content's primitive as it is, and writes an explicit tag in indefinite-length form: a 0x80
 * length octet, the inner encoding, then two zero end-of-contents octets. Variant 1 converts the
 * content through toCanonical and variant 2 through toPlain, and both write explicit tags with a
 * definite length. isConstructed, encodedLength and createSequence follow the same variant choice,
 * so that computed lengths agree with the bytes that are written.
 */
package unnamed;

import java.io.IOException;

public final class TaggedAsn1Object extends Asn1Object {
    public final int variant;

    public TaggedAsn1Object(boolean explicit, int tagNumber, AsnObject asnObject, int variant) {
        // The boolean form maps explicit to 1 and implicit to 2, and uses 128 as the tag class,
        // which is the context-specific class bits of an ASN.1 identifier octet.
        super(explicit ? 1 : 2, 128, tagNumber, asnObject);
        this.variant = variant;
    }

    public TaggedAsn1Object(int explicitness, int tagClass, int tagNumber, AsnObject asnObject, int variant) {
        super(explicitness, tagClass, tagNumber, asnObject);
        this.variant = variant;
    }

    @Override
    public final void encode(DebugLog out, boolean withTag) throws IOException {
        switch (this.variant) {
            case 0:
                Asn1Primitive primitive = this.content.toASN1Primitive();
                boolean explicit = isExplicit();
                if (withTag) {
                    int identifier = this.tagClass;
                    // Bit 32 is the constructed flag. An explicit tag always wraps a complete
                    // inner encoding, so it is set then, and also when the inner value is itself
                    // constructed.
                    if (explicit || primitive.isConstructed()) {
                        identifier |= 32;
                    }
                    out.writeIdentifier(identifier, this.tagNumber);
                }
                // In explicit form the inner value keeps its own tag inside the indefinite-length
                // wrapper. In implicit form, below, the inner value is written without its tag,
                // and this object's tag takes its place.
                if (explicit) {
                    out.write(128);
                    primitive.encode(out, true);
                    out.write(0);
                    out.write(0);
                    return;
                }
                primitive.encode(out, false);
                return;
            case 1:
                Asn1Primitive canonical = this.content.toASN1Primitive().toCanonical();
                boolean explicit2 = isExplicit();
                if (withTag) {
                    int identifier2 = this.tagClass;
                    if (explicit2 || canonical.isConstructed()) {
                        identifier2 |= 32;
                    }
                    out.writeIdentifier(identifier2, this.tagNumber);
                }
                if (explicit2) {
                    // A definite length is written before the content. It covers the inner
                    // encoding including its own tag, which matches the true passed to
                    // encodedLength.
                    out.writeLength(canonical.encodedLength(true));
                }
                // The inner encoding includes its own tag only when the tag is explicit, and it is
                // written to the stream that out provides for this variant.
                canonical.encode(out.strictStream(), explicit2);
                return;
            default:
                Asn1Primitive plain = this.content.toASN1Primitive().toPlain();
                boolean explicit3 = isExplicit();
                if (withTag) {
                    int identifier3 = this.tagClass;
                    if (explicit3 || plain.isConstructed()) {
                        identifier3 |= 32;
                    }
                    out.writeIdentifier(identifier3, this.tagNumber);
                }
                if (explicit3) {
                    out.writeLength(plain.encodedLength(true));
                }
                plain.encode(out.plainStream(), explicit3);
                return;
        }
    }

    @Override
    public final boolean isConstructed() {
        switch (this.variant) {
            case 0:
                return isExplicit() || this.content.toASN1Primitive().isConstructed();
            case 1:
                return isExplicit() || this.content.toASN1Primitive().toCanonical().isConstructed();
            default:
                return isExplicit() || this.content.toASN1Primitive().toPlain().isConstructed();
        }
    }

    @Override
    public final int encodedLength(boolean withTag) {
        switch (this.variant) {
            case 0:
                Asn1Primitive primitive = this.content.toASN1Primitive();
                boolean explicit = isExplicit();
                int length = primitive.encodedLength(explicit);
                // The 3 extra octets are the 0x80 length octet and the two end-of-contents octets.
                // For example, an explicit inner value that encodes to 10 bytes gives 13, plus the
                // identifier size when withTag is set.
                return (explicit ? length + 3 : length) + (withTag ? DebugLog.identifierSize(this.tagNumber) : 0);
            case 1:
                Asn1Primitive canonical = this.content.toASN1Primitive().toCanonical();
                boolean explicit2 = isExplicit();
                int length2 = canonical.encodedLength(explicit2);
                // A definite length adds the size of the length field itself. In implicit form the
                // inner length is used without any wrapper.
                return (explicit2 ? length2 + DebugLog.lengthSize(length2) : length2) + (withTag ? DebugLog.identifierSize(this.tagNumber) : 0);
            default:
                Asn1Primitive plain = this.content.toASN1Primitive().toPlain();
                boolean explicit3 = isExplicit();
                int length3 = plain.encodedLength(explicit3);
                return (explicit3 ? length3 + DebugLog.lengthSize(length3) : length3) + (withTag ? DebugLog.identifierSize(this.tagNumber) : 0);
        }
    }

    @Override
    public Asn1Primitive toCanonical() {
        switch (this.variant) {
            case 1:
                // Variant 1 is already in canonical form, so it returns itself. The other variants
                // go through the parent conversion.
                return this;
            default:
                return super.toCanonical();
        }
    }

    @Override
    public Asn1Primitive toPlain() {
        switch (this.variant) {
            case 1:
            // Variants 1 and 2 count as already plain and return themselves. Only variant 0 is
            // converted by the parent.
            case 2:
                return this;
            default:
                return super.toPlain();
        }
    }

    @Override
    public final DerSequenceBase createSequence(Asn1Primitive asn1Object) {
        switch (this.variant) {
            case 0:
                // Sequences built from this object use the same variant family: a DerSequence for
                // variant 0, or a SequenceWrapper of kind 0 or 1, each with encodedSize starting
                // at -1.
                return new DerSequence(asn1Object);
            case 1:
                SequenceWrapper wrapper = new SequenceWrapper(asn1Object, 0);
                wrapper.encodedSize = -1;
                return wrapper;
            default:
                SequenceWrapper wrapper2 = new SequenceWrapper(asn1Object, 1);
                wrapper2.encodedSize = -1;
                return wrapper2;
        }
    }
}
