/*
 * Computes a Poly1305 MAC using 26-bit limbs. init splits a 32-byte key into a clamped r, its
 * multiples by five, and four key words k, and it clears the accumulator. update gathers input in
 * a 16-byte buffer. processBlock adds one block to the accumulator h and multiplies h by r modulo
 * 2^130 - 5. A full buffer is processed only when more input arrives.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.KeyParameter;

public final class Poly1305Mac {
    /**
     * Treats the first argument as unsigned 32-bit and multiplies it by the second, widened as
     * signed. With limbs near 2^26 and factors below 2^29, each product stays under about 2^55,
     * and a sum of five such products still fits in a long.
     */
    public static final long unsignedMultiply(int i, int i2) {
        return (i & 4294967295L) * i2;
    }

    /**
     * r0 to r4 hold the clamped first key half as little-endian limbs: four of 26 bits, and r4
     * with 20 bits.
     */
    public int r0;

    public int r1;

    public int r2;

    public int r3;

    public int r4;

    /**
     * s1 to s4 are 5 times r1 to r4. Because 2^130 is congruent to 5 modulo 2^130 - 5, a limb
     * product that lands at 2^130 or above is folded back down by using these values.
     */
    public int s1;

    public int s2;

    public int s3;

    public int s4;

    /**
     * k0 to k3 hold key bytes 16 to 31 as little-endian words, and processBlock does not use them.
     */
    public int k0;

    public int k1;

    public int k2;

    public int k3;

    /**
     * h0 to h4 are the running accumulator as five limbs of about 26 bits each, and init resets
     * them to zero.
     */
    public int h0;

    public int h1;

    public int h2;

    public int h3;

    public int h4;

    /**
     * Holds up to 16 pending input bytes, and bufPos counts them.
     */
    public final byte[] buf = new byte[16];

    public int bufPos = 0;

    // Pads a partial block, adds it to the accumulator and multiplies by r modulo 2^130 - 5.
    public final void processBlock() {
        int i = this.bufPos;
        byte[] block = this.buf;
        // A partial block gets a 0x01 byte right after its data and zeros after that; e.g. 5 bytes
        // leave buf[5] as 1 and buf[6] through buf[15] as 0.
        if (i < 16) {
            block[i] = 1;
            for (int i2 = i + 1; i2 < 16; i2++) {
                block[i2] = 0;
            }
        }
        // Splits the 128-bit little-endian block into pieces added to h: bits 0-25, 26-51, 52-77
        // and 78-103, with bits 104-127 going into h4.
        long j = LittleEndianReader.readInt(0, block);
        long j2 = 4294967295L & LittleEndianReader.readInt(4, block);
        long j3 = 4294967295L & LittleEndianReader.readInt(8, block);
        long j4 = 4294967295L & LittleEndianReader.readInt(12, block);
        int i3 = (int) (this.h0 + (j & 67108863));
        this.h0 = i3;
        this.h1 = (int) (this.h1 + ((((j2 << 32) | (4294967295L & j)) >>> 26) & 67108863));
        this.h2 = (int) (this.h2 + ((((j3 << 32) | j2) >>> 20) & 67108863));
        int i4 = (int) (this.h3 + ((((j4 << 32) | j3) >>> 14) & 67108863));
        this.h3 = i4;
        this.h4 = (int) (this.h4 + (j4 >>> 8));
        // A full block gets its extra bit here. 16777216 is 2^24, and h4 starts at bit 104, so
        // this sets bit 128; partial blocks carry their 0x01 marker inside buf instead.
        if (this.bufPos == 16) {
            this.h4 += 16777216;
        }
        // Multiplies h by r limb by limb, and every term whose limb indices add up to 5 or more
        // uses s in place of r so it wraps around; e.g. the first sum is h0*r0 + 5*(h1*r4 + h2*r3
        // + h3*r2 + h4*r1).
        long unsignedMultiply = unsignedMultiply(i3, this.r0);
        long unsignedMultiply2 = unsignedMultiply(this.h1, this.s4) + unsignedMultiply;
        long unsignedMultiply3 = unsignedMultiply(this.h2, this.s3) + unsignedMultiply2;
        long unsignedMultiply4 = unsignedMultiply(i4, this.s2) + unsignedMultiply3;
        long unsignedMultiply5 = unsignedMultiply(this.h4, this.s1) + unsignedMultiply4;
        long unsignedMultiply6 = unsignedMultiply(this.h0, this.r1);
        long unsignedMultiply7 = unsignedMultiply(this.h1, this.r0) + unsignedMultiply6;
        long unsignedMultiply8 = unsignedMultiply(this.h2, this.s4) + unsignedMultiply7;
        long unsignedMultiply9 = unsignedMultiply(this.h3, this.s3) + unsignedMultiply8;
        long unsignedMultiply10 = unsignedMultiply(this.h4, this.s2) + unsignedMultiply9;
        long unsignedMultiply11 = unsignedMultiply(this.h0, this.r2);
        long unsignedMultiply12 = unsignedMultiply(this.h1, this.r1) + unsignedMultiply11;
        long unsignedMultiply13 = unsignedMultiply(this.h2, this.r0) + unsignedMultiply12;
        long unsignedMultiply14 = unsignedMultiply(this.h3, this.s4) + unsignedMultiply13;
        long unsignedMultiply15 = unsignedMultiply(this.h4, this.s3) + unsignedMultiply14;
        long unsignedMultiply16 = unsignedMultiply(this.h0, this.r3);
        long unsignedMultiply17 = unsignedMultiply(this.h1, this.r2) + unsignedMultiply16;
        long unsignedMultiply18 = unsignedMultiply(this.h2, this.r1) + unsignedMultiply17;
        long unsignedMultiply19 = unsignedMultiply(this.h3, this.r0) + unsignedMultiply18;
        long unsignedMultiply20 = unsignedMultiply(this.h4, this.s4) + unsignedMultiply19;
        long unsignedMultiply21 = unsignedMultiply(this.h0, this.r4);
        long unsignedMultiply22 = unsignedMultiply(this.h1, this.r3) + unsignedMultiply21;
        long unsignedMultiply23 = unsignedMultiply(this.h2, this.r2) + unsignedMultiply22;
        long unsignedMultiply24 = unsignedMultiply(this.h3, this.r1) + unsignedMultiply23;
        long unsignedMultiply25 = unsignedMultiply(this.h4, this.r0) + unsignedMultiply24;
        // Carries propagate upward: each sum keeps its low 26 bits and passes the rest on. The
        // carry out of the top limb is worth 2^130, so it is multiplied by 5 and added back into
        // limb 0.
        long j5 = unsignedMultiply10 + (unsignedMultiply5 >>> 26);
        long j6 = unsignedMultiply15 + (j5 >>> 26);
        int i5 = 67108863 & ((int) j6);
        this.h2 = i5;
        long j7 = unsignedMultiply20 + (j6 >>> 26);
        int i6 = 67108863 & ((int) j7);
        this.h3 = i6;
        long j8 = unsignedMultiply25 + (j7 >>> 26);
        int i7 = 67108863 & ((int) j8);
        this.h4 = i7;
        int i8 = (((int) (j8 >>> 26)) * 5) + (((int) unsignedMultiply5) & 67108863);
        // The carry from that addition goes into h1 without another mask, so h1 may exceed 26 bits
        // by a small carry.
        this.h1 = (67108863 & ((int) j5)) + (i8 >>> 26);
        this.h0 = i8 & 67108863;
    }

    /**
     * Requires a KeyParameter holding exactly 32 bytes. Any other length throws
     * IllegalArgumentException, and any other CipherParameters type fails the cast.
     */
    public final void init(CipherParameters cipherParameters) {
        byte[] key = ((KeyParameter) cipherParameters).getKey();
        if (key.length != 32) {
            throw new IllegalArgumentException("Poly1305 key must be 256 bits.");
        }
        int littleEndianToInt = LittleEndianReader.readInt(0, key);
        int littleEndianToInt2 = LittleEndianReader.readInt(4, key);
        int littleEndianToInt3 = LittleEndianReader.readInt(8, key);
        int littleEndianToInt4 = LittleEndianReader.readInt(12, key);
        // The masks split r into limbs and also clamp it; e.g. r1 takes key bits 26-51, but its
        // mask 0x3ffff03 clears key bits 28-33.
        int i = 67108863 & littleEndianToInt;
        this.r0 = i;
        int i2 = ((littleEndianToInt2 << 6) | (littleEndianToInt >>> 26)) & 0x3ffff03;
        this.r1 = i2;
        int i3 = ((littleEndianToInt3 << 12) | (littleEndianToInt2 >>> 20)) & 0x3ffc0ff;
        this.r2 = i3;
        int i4 = ((littleEndianToInt4 << 18) | (littleEndianToInt3 >>> 14)) & 0x3f03fff;
        this.r3 = i4;
        int i5 = (littleEndianToInt4 >>> 8) & 1048575;
        this.r4 = i5;
        this.s1 = i2 * 5;
        this.s2 = i3 * 5;
        this.s3 = i4 * 5;
        this.s4 = i5 * 5;
        this.k0 = LittleEndianReader.readInt(16, key);
        this.k1 = LittleEndianReader.readInt(20, key);
        this.k2 = LittleEndianReader.readInt(24, key);
        this.k3 = LittleEndianReader.readInt(28, key);
        // Resetting h and bufPos means that calling init again starts a new MAC on the same
        // instance.
        this.bufPos = 0;
        this.h4 = 0;
        this.h3 = 0;
        this.h2 = 0;
        this.h1 = 0;
        this.h0 = 0;
    }

    /**
     * Copies input into buf in chunks, and a full buffer is processed only once more input
     * arrives, so a non-empty update leaves 1 to 16 bytes in buf. E.g. 20 bytes into an empty
     * buffer: 16 fill buf, the next pass processes them, and the remaining 4 are copied in.
     */
    public final void update(byte[] input, int i, int i2) {
        int i3 = 0;
        while (i2 > i3) {
            if (this.bufPos == 16) {
                processBlock();
                this.bufPos = 0;
            }
            byte[] block = this.buf;
            int min = Math.min(i2 - i3, block.length - this.bufPos);
            System.arraycopy(input, i3 + i, block, this.bufPos, min);
            i3 += min;
            this.bufPos += min;
        }
    }
}
