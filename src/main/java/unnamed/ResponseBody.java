package unnamed;

import okio.BufferedSource;

/**
 * The body of a cached network response: its bytes, read from content.
 */
public final class ResponseBody {
    public final BufferedSource content;

    public ResponseBody(BufferedSource content) {
        this.content = content;
    }
}
