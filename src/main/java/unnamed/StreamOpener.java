/*
 * ASN.1 encodable, in-memory-representable type whose openStream supplies an InputStream.
 */
package unnamed;

import java.io.InputStream;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.InMemoryRepresentable;

public interface StreamOpener extends ASN1Encodable, InMemoryRepresentable {
    public abstract InputStream openStream();
}
