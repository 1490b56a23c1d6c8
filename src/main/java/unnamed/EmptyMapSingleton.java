package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

// Static holder for Kotlin's shared empty map (kotlin.collections.EmptyMap).
public final class EmptyMapSingleton {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMapSingleton() {
    }
}
