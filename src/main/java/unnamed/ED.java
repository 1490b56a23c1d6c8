package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Short-named static holder: kotlin.collections.EmptyList (emptyList()).
public final class ED {
    public static final List c = CollectionsKt.emptyList();
}
