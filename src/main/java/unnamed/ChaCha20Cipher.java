/*
 * Pairs a block keystream generator with abstract wire-format readers that subclasses supply.
 * keyStreamBlock builds a state from the nonce via Lj.f and runs the subclass rounds for one
 * counter value. It then adds in a copy of the round output after Lj.e and writes the 16 words
 * little-endian into 64 bytes. encryptBlocks checks the nonce length, then asks for one keystream
 * block per 64 input bytes, starting at the counter field, and passes each block to DT0.tag.
 * newInstance builds a length-limited Fn reader.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

public abstract class ChaCha20Cipher {
    public Object keyStream;
    public int counter;

    /**
     * Applies pushLimit(length) to the new reader before returning it; a qT from that call becomes
     * an IllegalArgumentException.
     */
    public static Fn newInstance(byte[] bArr, int offset, int length, boolean z) {
        Fn input = new Fn(bArr, offset, length, z);
        try {
            input.pushLimit(length);
            return input;
        } catch (qT e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Undoes zigzag encoding. For example, 3 gives 1 ^ -1 = -2, and 4 gives 2 ^ 0 = 2.
     */
    static public int decodeZigZag(int n) {
        return (n >>> 1) ^ -(n & 1);
    }
    static public long decodeZigZagLong(long n) {
        return (n >>> 1) ^ -(n & 1);
    }

    public ChaCha20Cipher(int i) {
        this.counter = i;
    }

    public ChaCha20Cipher() {
    }

    public void setup(VR0 parameter) {}

    public ByteBuffer keyStreamBlock(int counter, final byte[] nonce) {
        int[] working = Lj.f(nonce);
        working = rounds(working, counter);
        // The copy is taken after rounds, so Lj.e and the addition below work on the round output.
        int[] init = Arrays.copyOf(working, working.length);
        Lj.e(init);
        for (int i = 0; i < working.length; i++) {
            working[i] += init[i];
        }
        ByteBuffer keyStream = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        keyStream.asIntBuffer().put(working, 0, 16);
        return keyStream;
    }

    public void reset() {
    }
    public void encryptBlocks(final byte[] nonce, ByteBuffer dst, ByteBuffer src)
            throws GeneralSecurityException {
        if (nonce.length != getNonceLength()) {
            throw new GeneralSecurityException(
                    "The nonce length (in bytes) must be " + getNonceLength());
        }
        int messageSize = src.remaining();
        int nCompleteBlocks = messageSize / 64;
        // Makes one extra pass for the tail. 130 bytes gives two full blocks and then a call with
        // 2 bytes. 128 bytes still builds a third keystream block, called with 0 bytes. The
        // counter field is not advanced here.
        for (int i = 0; i < nCompleteBlocks + 1; i++) {
            ByteBuffer keyStream = keyStreamBlock(counter + i, nonce);
            if (i == nCompleteBlocks) {
                DT0.tag(dst, src, keyStream, messageSize % 64);
            } else {
                DT0.tag(dst, src, keyStream, 64);
            }
        }
    }
    public abstract int[] rounds(int n[], int i);


    public abstract int getVersion();

    public abstract int readTag();

    public abstract int readUInt32();
    public abstract int readSFixed32();
    public abstract int readEnum();
    public abstract int readFixed32();
    public abstract int readSInt32();
    public abstract int readInt32();
    public abstract long readFixed64();

    public abstract void setCounter(int n) throws qT;
    public abstract int pushLimit(int n) throws qT;
    public abstract void popLimit(int n);

    public abstract int getNonceLength();

    public abstract boolean readBool();
    public abstract hi readBytes();
    public abstract long readSFixed64();
    public abstract String readStringRequireUtf8();
    public abstract lS0 combine(lS0 value, List list);
    public abstract YQ0 convert(YQ0 value);
    public abstract String readString();
    public abstract boolean isFinal();
    public abstract float readFloat();
    public abstract long readInt64();
    public abstract long readSInt64();
    public abstract long readUInt64();
    public abstract double readDouble();
}
