/*
 * Two Class accessors plus c, which turns a Tink PrimitiveSet into an object.
 */
package unnamed;

import com.google.crypto.tink.internal.PrimitiveSet;
import java.security.GeneralSecurityException;

public interface Mo0 {
    Class b();

    Object c(PrimitiveSet input) throws GeneralSecurityException;

    Class d();
}
