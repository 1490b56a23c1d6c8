/*
 * ASN.1 object whose tagged content is read from its AsnReader only when requested. get reads from
 * the source again on each call using the stored tag class and number, and nothing is cached.
 * toASN1Primitive does the same but turns an IOException into an unchecked AsnParsingException
 * carrying its message.
 */
package unnamed;

import java.io.IOException;

public class DeferredAsn1Object implements AsnObject, ThrowingSupplier {
    public final int tagClass;
    public final int tagNumber;
    public final AsnReader source;

    public DeferredAsn1Object(int tagClass, int tagNumber, AsnReader source) {
        this.tagClass = tagClass;
        this.tagNumber = tagNumber;
        this.source = source;
    }

    @Override
    public AsnPrimitive get() throws IOException {
        return this.source.readTagged(this.tagClass, this.tagNumber);
    }

    @Override
    public final AsnPrimitive toASN1Primitive() {
        try {
            return get();
        } catch (IOException e) {
            throw new AsnParsingException(e.getMessage(), 0);
        }
    }
}
