/*
 * Wraps a byte array as a subclass of is. Its size comes from u1.val on the array length, equality
 * from the array contents, and hashCode from DT0.var. Writing passes the bytes to out.ba with the
 * constant 12. toString decodes the bytes as UTF-8 and throws IllegalArgumentException on any
 * malformed or truncated sequence.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class Mw extends is {
    public final byte[] d;

    public Mw(byte[] d) {
        this.d = d;
    }

    @Override
    public final int n(boolean withTag) {
        return u1.val(this.d.length, withTag);
    }

    @Override
    public final int hashCode() {
        return DT0.var(this.d);
    }

    @Override
    public final boolean k(is other) {
        if (!(other instanceof Mw)) {
            return false;
        }
        // Compares contents, so two Mw holding equal bytes are equal even when their arrays are
        // distinct objects.
        return Arrays.equals(this.d, ((Mw) other).d);
    }

    @Override
    public final boolean m() {
        return false;
    }

    @Override
    public final void l(u1 out, boolean withTag) throws IOException {
        byte[] bytes = this.d;
        out.ba(withTag, bytes, 12);
    }

    @Override
    public final String toString() {
        int stringsState = vE0.b;
        byte[] bytes = this.d;
        int capacity = bytes.length;
        // One output char per input byte is enough, since even a four-byte sequence yields only
        // two chars.
        char[] chars = new char[capacity];
        short[] table = IN0.b;
        int length = bytes.length;
        int in = 0;
        int out = 0;
        // Strict table-driven UTF-8 decoding; malformed input is rejected.
        decode: while (in < length) {
            int next = in + 1;
            byte lead = bytes[in];
            // A byte with its high bit set starts a multibyte sequence; IN0.b, indexed by its low
            // seven bits, gives the starting code bits in the upper byte and a state in the low
            // byte.
            if (lead < 0) {
                short entry = IN0.b[lead & 0x7f];
                int codePoint = entry >>> 8;
                byte state = (byte) entry;
                while (true) {
                    // A negative state ends the sequence: -2 rejects it, and any other negative
                    // value emits the code point.
                    if (state < 0) {
                        if (state == -2) {
                            break;
                        }
                        if (codePoint <= 65535) {
                            if (out >= capacity) {
                                break;
                            }
                            chars[out] = (char) codePoint;
                            out++;
                        } else {
                            if (out >= capacity - 1) {
                                break;
                            }
                            int low = out + 1;
                            // Code points above 0xFFFF become a surrogate pair; for 0x1F600 the
                            // high char is 0x7D + 55232 = 0xD83D and the low char is 0x200 |
                            // 0xDC00 = 0xDE00.
                            chars[out] = (char) ((codePoint >>> 10) + 55232);
                            out += 2;
                            chars[low] = (char) (codePoint & 0x3ff | 0xdc00);
                        }
                        in = next;
                        continue decode;
                    }
                    // Running out of bytes partway through a sequence counts as malformed.
                    if (next >= length) {
                        break;
                    }
                    byte continuation = bytes[next];
                    codePoint = codePoint << 6 | continuation & 0x3f;
                    // Each continuation byte adds six code bits, and the next state comes from
                    // IN0.c at the current state plus the byte's high nibble.
                    state = IN0.c[state + ((continuation & 0xff) >>> 4)];
                    next++;
                }
            } else if (out < capacity) {
                chars[out] = (char) lead;
                in = next;
                out++;
                continue;
            }
            // Every break lands here, so out = -1 signals the error checked below.
            out = -1;
            break;
        }
        if (out < 0) {
            throw new IllegalArgumentException("Invalid UTF-8 input");
        }
        return new String(chars, 0, out);
    }
}
