package unnamed;

import java.util.List;

/**
 * Route arguments and deep link for the geohash chat screen.
 */
public abstract class GeohashChatRoute extends NotesHelper {
    public static final List arguments;

    static {
        BuilderOptions options = new BuilderOptions(24, false);
        options.build();
        BuilderState state = (BuilderState) options.state;
        Provider2 provider = state.provider;
        Provider2 defaultProvider = DefaultProviders.DEFAULT_PROVIDER;
        // When the builder sets no provider, DEFAULT_PROVIDER is used, both here and for the
        // second argument.
        ArgumentDescriptor value = new ArgumentDescriptor(provider == null ? defaultProvider : provider, state.flagA, state.flagB);
        NamedArgument namedArgument = new NamedArgument("geohash", value);
        BuilderOptions options2 = new BuilderOptions(24, false);
        options2.build();
        BuilderState state2 = (BuilderState) options2.state;
        // Unlike geohash, locationName is built with both flags set.
        state2.flagA = true;
        state2.flagB = true;
        Provider2 provider2 = state2.provider;
        Provider2 chosenProvider2 = provider2 != null ? provider2 : defaultProvider;
        NamedArgument[] namedArguments = new NamedArgument[2];
        namedArguments[0] = namedArgument;
        ArgumentDescriptor value2 = new ArgumentDescriptor(chosenProvider2, state2.flagA, state2.flagB);
        namedArguments[1] = new NamedArgument("locationName", value2);
        arguments = ArgumentMap.of(namedArguments);
        MultiHolder multiHolder = new MultiHolder(3);
        // The {geohash} placeholder matches the name of the first argument.
        multiHolder.owner = "noghteha://geohash_chat/{geohash}";
        String uri = (String) multiHolder.owner;
        // The URI is required; the message lists the fields a deep link needs.
        if (uri == null) {
            throw new IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.");
        }
        DeepLinkData deepLinkData = (DeepLinkData) multiHolder.target;
        deepLinkData.uri = uri;
        LazyItemSource.singletonListOf(new DeepLinkPattern(deepLinkData.uri));
    }
}
