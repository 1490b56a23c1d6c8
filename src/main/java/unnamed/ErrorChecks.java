package unnamed;

// Short-named static holder: ui-util's throwIllegalStateException, which a failed check(...) in
// the Compose copies calls with its message.
public final class ErrorChecks {
    private ErrorChecks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
