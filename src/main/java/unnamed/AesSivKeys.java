/*
 * The static block runs once when the class loads and assigns all four static fields in a fixed
 * order, with Q2.in() called after keyFormat and before keyManager. checkKeySize accepts only a W2
 * whose b field equals 64.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;

public abstract class AesSivKeys {
    public static final Go0 keyFormat;
    public static final qY keyManager;
    public static final X1 keyFactory;
    public static final K1 keyParams;

    static {
        Class<R2> keyClass = R2.class;
        keyFormat = new Go0(keyClass, yz.class, new DE(28));
        FU keyMaterialType = FU.SYMMETRIC;
        Q2.in();
        keyManager = new qY("type.googleapis.com/google.crypto.tink.AesSivKey", yz.class, keyMaterialType);
        keyFactory = new X1();
        keyParams = new K1(5);
    }

    /** Throws an {@link InvalidAlgorithmParameterException} unless the key size is 64 bytes. */
    public static void checkKeySize(W2 keyFormat)
            throws InvalidAlgorithmParameterException {
        switch (keyFormat.b) {
            case 64:
                return;
            default:
                // Any other b, such as 32, 0 or a negative value, reaches this branch, and the
                // message reports the rejected value.
                throw new InvalidAlgorithmParameterException(eo.p(new StringBuilder("invalid key size: "), keyFormat.b, ". Valid keys must have 64 bytes."));
        }
    }
}
