/*
 * Wraps another Aead so that, for any output format except RAW, each ciphertext is the fixed
 * prefix followed by the inner cipher's output, and decryption insists on that prefix. Associated
 * data goes to the inner cipher unchanged.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.proto.OutputPrefixType;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class PrefixedCipher implements Aead {
  public final byte[] prefix;
  public final OutputPrefixType format;
  public final Aead inner;

  public PrefixedCipher(Aead inner, OutputPrefixType format, byte[] prefix) {
    this.inner = inner;
    this.format = format;
    this.prefix = prefix;
  }

  @Override
  public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
    if (format == OutputPrefixType.RAW) {
      return inner.encrypt(plaintext, associatedData);
    }
    // A 5-byte prefix and a 28-byte inner result give 33 bytes.
    return ByteArrays.concat(prefix, inner.encrypt(plaintext, associatedData));
  }

  @Override
  public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    // The counterpart of encrypt: a non-RAW ciphertext starts with the prefix, which is checked and
    // dropped before the inner cipher opens the rest.
    if (format == OutputPrefixType.RAW) {
      return inner.decrypt(ciphertext, associatedData);
    }
    // The length test comes first, because Arrays.copyOf would pad a short input with zeros and
    // compare those instead.
    if (ciphertext.length < prefix.length
        || !Arrays.equals(prefix, Arrays.copyOf(ciphertext, prefix.length))) {
      throw new GeneralSecurityException("ciphertext prefix does not match");
    }
    return inner.decrypt(
        Arrays.copyOfRange(ciphertext, prefix.length, ciphertext.length), associatedData);
  }
}
