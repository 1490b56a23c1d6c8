package unnamed;

import org.bouncycastle.crypto.macs.HMac;

/**
 * HKDF-Expand state (RFC 5869) as CourierCrypto.hkdf drives it: mac is keyed with the PRK, and
 * each expandNext computes T(n) = HMAC(PRK, T(n-1) || info || n) into currentT.
 */
public final class HkdfGenerator {
    public HMac mac;
    public int hashLen;
    public byte[] info;
    public int generatedBytes;
    public byte[] currentT;

    public void expandNext() {
        int n = generatedBytes / hashLen + 1;
        if (n >= 256) {
            throw new org.bouncycastle.crypto.DataLengthException("HKDF cannot generate more than 255 blocks of HashLen size");
        }
        // T(0) is empty, so the previous block is fed only after the first one.
        if (generatedBytes != 0) {
            mac.update(currentT, 0, hashLen);
        }
        mac.update(info, 0, info.length);
        mac.update((byte) n);
        mac.doFinal(currentT, 0);
    }
}
