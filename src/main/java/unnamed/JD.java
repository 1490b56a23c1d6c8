package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

// Short-named static holder: kotlin.collections.EmptySet (emptySet()).
public final class JD {
    public static final Set c = SetsKt.emptySet();
}
