package unnamed;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavArgument;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavDeepLink;
import java.util.List;

/**
 * Route arguments and deep link for the geohash chat screen.
 */
public abstract class GeohashChatRoute extends NotesHelper {
    public static final List arguments;
    public static final List deepLinks;

    static {
        NavArgumentBuilder options = new NavArgumentBuilder();
        // When the builder sets no type, build() infers it from the (null) default: a string,
        // both here and for the second argument.
        NavArgument value = options.build();
        NamedNavArgument namedArgument = new NamedNavArgument("geohash", value);
        NavArgumentBuilder options2 = new NavArgumentBuilder();
        // Unlike geohash, locationName is nullable and has a (null) default.
        options2.setNullable(true);
        options2.setDefaultValue(null);
        NamedNavArgument[] namedArguments = new NamedNavArgument[2];
        namedArguments[0] = namedArgument;
        NavArgument value2 = options2.build();
        namedArguments[1] = new NamedNavArgument("locationName", value2);
        arguments = ArgumentMap.of(namedArguments);
        // The {geohash} placeholder matches the name of the first argument.
        String uri = "noghteha://geohash_chat/{geohash}";
        // The URI is required; the message lists the fields a deep link needs.
        if (uri == null) {
            throw new IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.");
        }
        deepLinks = LazyItemSource.singletonListOf(new NavDeepLink(uri));
    }
}
