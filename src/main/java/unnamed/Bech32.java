/*
 * Encodes and decodes Bech32 strings. encode packs 8-bit bytes into 5-bit groups with convertBits,
 * computes a checksum with polymod over the expanded prefix plus data, and maps every group
 * through CHARSET. decode reverses those steps: it checks case, separator, characters and
 * checksum, then unpacks the 5-bit groups back into bytes. All helpers are static and stateless,
 * so calls need no order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import kotlin.Pair;

/**
 * Bech32 (BIP-173) as NIP-19 uses it for npub/nsec keys: human-readable prefix, 5-bit data and
 * a 6-character checksum.
 */
public final class Bech32 {
    /**
     * Index i holds the character for the 5-bit value i (0 to 31); decode recovers the value with
     * indexOf.
     */
    private static final String CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";
    private static final int[] GENERATOR = {0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3};

    private Bech32() {
    }

    /**
     * Keeps a running 30-bit checksum starting at 1. Each value shifts in 5 bits, and the 5 bits
     * pushed out above bit 25 (top) choose which GENERATOR words are XORed in.
     */
    private static int polymod(byte[] values) {
        int chk = 1;
        for (byte v : values) {
            int top = chk >>> 25;
            chk = ((chk & 0x1ffffff) << 5) ^ (v & 0xff);
            for (int i = 0; i < 5; i++) {
                if (((top >>> i) & 1) != 0) {
                    chk ^= GENERATOR[i];
                }
            }
        }
        return chk;
    }

    /**
     * Lays out the high 3 bits of every prefix character, then a zero at index len (left by array
     * default), then the low 5 bits. For example, "npub" (4 characters) gives 9 values.
     */
    private static byte[] expandHrp(String hrp) {
        int len = hrp.length();
        byte[] out = new byte[len * 2 + 1];
        for (int i = 0; i < len; i++) {
            int c = hrp.charAt(i) & 0x7f;
            out[i] = (byte) (c >>> 5);
            out[i + len + 1] = (byte) (c & 0x1f);
        }
        return out;
    }

    /**
     * Collects input bits in acc and emits to-bit groups from the top. Example: the single byte
     * 0xff from 8 to 5 bits emits 31 and leaves 3 bits; with pad it then emits (255<<2)&31 = 28.
     */
    private static byte[] convertBits(byte[] data, int from, int to, boolean pad) {
        int acc = 0;
        int bits = 0;
        int maxv = (1 << to) - 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte b : data) {
            int value = b & 0xff;
            if ((value >>> from) != 0) {
                throw new IllegalArgumentException("invalid data range");
            }
            acc = (acc << from) | value;
            bits += from;
            while (bits >= to) {
                bits -= to;
                out.write((acc >>> bits) & maxv);
            }
        }
        if (pad) {
            if (bits > 0) {
                out.write((acc << (to - bits)) & maxv);
            }
        } else if (bits >= from || ((acc << (to - bits)) & maxv) != 0) {
            throw new IllegalArgumentException("invalid padding");
        }
        return out.toByteArray();
    }

    public static String encode(String hrp, byte[] data) {
        byte[] values = convertBits(data, 8, 5, true);
        byte[] hrpExpanded = expandHrp(hrp);
        // Six zero values follow the data so polymod covers the checksum positions. XOR with 1
        // makes the polymod of prefix, data and checksum come out as 1, which decode requires.
        byte[] enc = new byte[hrpExpanded.length + values.length + 6];
        System.arraycopy(hrpExpanded, 0, enc, 0, hrpExpanded.length);
        System.arraycopy(values, 0, enc, hrpExpanded.length, values.length);
        int mod = polymod(enc) ^ 1;
        StringBuilder sb = new StringBuilder(hrp).append('1');
        for (byte v : values) {
            sb.append(CHARSET.charAt(v));
        }
        // Writes the 30-bit checksum as six 5-bit groups, most significant first (shifts 25, 20,
        // ..., 0).
        for (int i = 0; i < 6; i++) {
            sb.append(CHARSET.charAt((mod >>> (5 * (5 - i))) & 31));
        }
        return sb.toString();
    }

    /** (prefix, data bytes); throws IllegalArgumentException on a malformed string or checksum. */
    public static Pair<String, byte[]> decode(String text) {
        // Accepts all-lowercase or all-uppercase text; after this check only the lowercase form is
        // read.
        String lower = text.toLowerCase(Locale.ROOT);
        if (!lower.equals(text) && !text.toUpperCase(Locale.ROOT).equals(text)) {
            throw new IllegalArgumentException("mixed case");
        }
        // The last '1' is the separator because the prefix itself may contain '1'. sep < 1 rejects
        // an empty prefix, and sep + 7 requires at least six checksum characters: for example,
        // "a1" plus 6 characters (length 8) passes.
        int sep = lower.lastIndexOf('1');
        if (sep < 1 || sep + 7 > lower.length()) {
            throw new IllegalArgumentException("missing separator or checksum");
        }
        String hrp = lower.substring(0, sep);
        byte[] values = new byte[lower.length() - sep - 1];
        for (int i = 0; i < values.length; i++) {
            int v = CHARSET.indexOf(lower.charAt(sep + 1 + i));
            if (v < 0) {
                throw new IllegalArgumentException("invalid character");
            }
            values[i] = (byte) v;
        }
        byte[] hrpExpanded = expandHrp(hrp);
        byte[] check = new byte[hrpExpanded.length + values.length];
        System.arraycopy(hrpExpanded, 0, check, 0, hrpExpanded.length);
        System.arraycopy(values, 0, check, hrpExpanded.length, values.length);
        if (polymod(check) != 1) {
            throw new IllegalArgumentException("invalid checksum");
        }
        // Drops the six checksum values. Unpacking without padding makes stray trailing bits
        // throw.
        byte[] data = new byte[values.length - 6];
        System.arraycopy(values, 0, data, 0, data.length);
        return new Pair<>(hrp, convertBits(data, 5, 8, false));
    }
}
