package unnamed;

import java.nio.charset.Charset;

/** Static holder for kotlin.text.Charsets as the courier code names it. */
public final class TextCharsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;

    private TextCharsets() {
    }
}
