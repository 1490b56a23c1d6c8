package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

// Short-named static holder: kotlin.text.Charsets.
public final class Fk {
    public static final Charset b = Charsets.UTF_8;
    // Only ASCII text passes through here (protocol tags, ISO-BMFF brands).
    public static final Charset c = Charsets.US_ASCII;
}
