/*
 * Produces a byte array of a requested size from an input byte array, and may fail with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface BytesGenerator {
    byte[] generate(int size, byte[] input) throws GeneralSecurityException;
}
