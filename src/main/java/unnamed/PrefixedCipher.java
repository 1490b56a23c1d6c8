package unnamed;

import java.security.GeneralSecurityException;

public final class PrefixedCipher implements AeadCipher {
  public final byte[] prefix;
  public final OutputFormat format;
  public final AeadCipher inner;

  public PrefixedCipher(AeadCipher inner, OutputFormat format, byte[] prefix) {
    this.inner = inner;
    this.format = format;
    this.prefix = prefix;
  }

  @Override
  public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
    // RAW output carries no prefix; every other format prepends the prefix bytes to the inner
    // ciphertext.
    if (format == OutputFormat.RAW) {
      return inner.encrypt(plaintext, associatedData);
    }
    return ByteArrays.concat(prefix, inner.encrypt(plaintext, associatedData));
  }
}
