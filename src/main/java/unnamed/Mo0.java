package unnamed;

import java.security.GeneralSecurityException;

public interface Mo0 {
    Class b();

    /**
     * Implementations may reject input with GeneralSecurityException, so every caller must handle
     * it.
     */
    Object c(po0 input) throws GeneralSecurityException;

    Class d();
}
