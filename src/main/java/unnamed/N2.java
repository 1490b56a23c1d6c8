/*
 * Static setup and variant mapping for the Tink AesGcmSivKey. Four static objects are built from
 * M2, I2 and the key's type URL, each with its own EventFactory. b and c convert between M1
 * variants and ph0 output prefix types.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class N2 {
  public static final mk0 b;

  public static final kk0 c;

  public static final UU d;

  public static final SU e;

  static {
    ki typeUrl = wO0.d("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
    b = new mk0(M2.class, new EventFactory(24));
    c = new kk0(typeUrl, new EventFactory(25));
    d = new UU(I2.class, new EventFactory(26));
    e = new SU(typeUrl, new EventFactory(27));
  }

  public static ph0 b(M1 variant) throws GeneralSecurityException {
    // Only the three M1 constants map; any other variant throws.
    if (M1.y.equals(variant)) {
      return ph0.TINK;
    } else if (M1.z.equals(variant)) {
      return ph0.CRUNCHY;
    } else if (M1.set.equals(variant)) {
      return ph0.RAW;
    } else {
      throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }
  }

  public static M1 c(ph0 outputPrefixType)
      throws GeneralSecurityException {
    // c is not a strict inverse of b: ordinals 2 and 4 both give M1.z, and any other ordinal
    // throws.
    switch (outputPrefixType.ordinal()) {
      case 1:
        return M1.y;
      case 2:
      case 4:
        return M1.z;
      case 3:
        return M1.set;
      default:
        throw new GeneralSecurityException(
            "Unable to parse OutputPrefixType: " + outputPrefixType.c());
    }
  }
}
