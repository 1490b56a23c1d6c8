package unnamed;

import java.io.Closeable;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

/** OkHttp's shared empty response body and quiet close, as the interceptors use them. */
public final class EmptyResponses {
    public static final ResponseBody emptyBody = Util.EMPTY_RESPONSE;

    private EmptyResponses() {
    }

    public static void closeQuietly(Closeable closeable) {
        Util.closeQuietly(closeable);
    }
}
