package unnamed;

import kotlin.jvm.functions.Function1;

// Short-named static holder: kotlin.collections array calls.
public final class ia {
    private ia() {
    }

    // bytes.joinToString("") { transform(it) }
    public static String data(byte[] bytes, Function1 transform) {
        return ByteArrays.transform(bytes, transform);
    }

    // chars.toSet()
    public static java.util.Set<Character> a(char[] chars) {
        return kotlin.collections.ArraysKt.toSet(chars);
    }

    // source.copyInto(destination, destinationOffset, startIndex, endIndex)
    public static int[] arr(int destinationOffset, int[] destination, int startIndex, int endIndex, int[] source) {
        return kotlin.collections.ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }
}
