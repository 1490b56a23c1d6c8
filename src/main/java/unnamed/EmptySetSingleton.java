package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

// Static holder for Kotlin's shared empty set (kotlin.collections.EmptySet).
public final class EmptySetSingleton {
    public static final Set INSTANCE = SetsKt.emptySet();

    private EmptySetSingleton() {
    }
}
