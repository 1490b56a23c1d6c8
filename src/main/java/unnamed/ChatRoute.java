package unnamed;

import androidx.navigation.NavDeepLink;
import java.util.List;

/**
 * Deep links of the main chat route, in the app's scheme like the geohash chat's.
 */
public final class ChatRoute {
    public static final List arguments = LazyItemSource.singletonListOf(new NavDeepLink("noghteha://chat"));

    private ChatRoute() {
    }
}
