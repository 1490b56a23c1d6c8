package unnamed;

// Short-named static holder: androidx.collection's index check failure.
public final class qZ {
    private qZ() {
    }

    // throwIndexOutOfBoundsException(message): the caller's `throw null` after it is never reached.
    public static Void at(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
