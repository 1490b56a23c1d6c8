package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

// Short-named static holder: kotlin.collections.EmptyMap (emptyMap()).
public final class FD {
    public static final Map c = MapsKt.emptyMap();
}
