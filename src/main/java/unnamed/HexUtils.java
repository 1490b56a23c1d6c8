/*
 * Converts between byte arrays and lowercase hex text, two characters per byte, using the
 * HEX_DIGITS table to encode and base-16 parsing to decode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class HexUtils {
    public static final char[] HEX_DIGITS;

    static {
        char[] charArray = "0123456789abcdef".toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
        HEX_DIGITS = charArray;
    }

    public static byte[] decodeHex(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Odd-length input fails before any parsing, and a non-hex pair such as "zz" makes
        // Integer.parseInt throw NumberFormatException.
        if (str.length() % 2 != 0) {
            throw new IllegalStateException("Hex string must have even length");
        }
        List<String> listChunked = StringUtil.chunked(str, 2);
        ArrayList arrayList = new ArrayList(CollectionSizer.collectionSizeOrDefault(listChunked, 10));
        Iterator<String> it = listChunked.iterator();
        while (it.hasNext()) {
            String chunk = it.next();
            CommonUtils.checkRadix(16);
            // The pair is parsed as 0..255 and then narrowed, so "ff" gives 255, which is stored
            // as byte -1.
            arrayList.add(Byte.valueOf((byte) Integer.parseInt(chunk, 16)));
        }
        return ListOps.toByteArray(arrayList);
    }

    public static String encodeHex(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "<this>");
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (byte b : bArr) {
            char[] cArr = HEX_DIGITS;
            // Masking after the shift removes sign extension: byte -1 gives (-1 >> 4) & 15 = 15
            // and -1 & 15 = 15, which encodes as "ff".
            sb.append(cArr[(b >> 4) & 15]);
            sb.append(cArr[b & 15]);
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    /** encodeHex under the name the message handler uses. */
    public static String encode(byte[] bArr) {
        return encodeHex(bArr);
    }
}
