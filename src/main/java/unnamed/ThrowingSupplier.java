/*
 * Supplies an ASN.1 primitive, allowing the read to fail with an IOException.
 */
package unnamed;

import java.io.IOException;
import org.bouncycastle.asn1.ASN1Primitive;

public interface ThrowingSupplier {
    ASN1Primitive get() throws IOException;
}
