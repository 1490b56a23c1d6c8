package unnamed;

// Short-named static holder: Compose's throwIllegalArgumentException, what require(...) { message }
// throws when its check fails.
public final class MR {
    private MR() {
    }

    public static void b(String message) {
        throw new IllegalArgumentException(message);
    }
}
