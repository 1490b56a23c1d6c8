/*
 * Registers the app's onboarding and chat routes on a navigation graph when invoked as the NavHost
 * builder block. The constructor captures the view models, onboarding controller, permission
 * helpers, status values and flags. invoke then passes them, unchanged, into per-route content
 * objects wrapped in ComposableLambdaImpl. Several content classes serve more than one route and
 * are told apart by a trailing variant number. ChatNavDestination has variants 0 to 5,
 * StatusCheckContent 0 and 1, and OnboardingScreenContent 0 and 1. Nothing is mutated, so the same
 * instance can build the graph again with identical results.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import com.torrara.noghteha.MainViewModel;
import com.torrara.noghteha.ui.ChatViewModel;
import androidx.navigation.NavGraphBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;

public final class AppNavGraph implements Function1 {
    public final ChatViewModel chatViewModel;
    public final MainViewModel mainViewModel;
    /**
     * Passed to LanguageScreenContent, both OnboardingScreenContent routes, NavRouteContent and
     * both StatusCheckContent routes. The three chat-side routes get only chatViewModel.
     */
    public final OnboardingController appRepository;
    public final Modifier navController;
    /**
     * Read by permission_explanation and bluetooth_check.
     */
    public final OnboardingFlowDependencies permissions;
    /**
     * bluetoothState and bluetoothEnabled are read only by the bluetooth_check route's
     * NavRouteContent.
     */
    public final BluetoothStatus bluetoothState;
    public final boolean bluetoothEnabled;
    /**
     * locationState and locationEnabled feed only StatusCheckContent variant 0, on location_check.
     */
    public final LocationStatus locationState;
    public final boolean locationEnabled;
    /**
     * batteryState and batteryOptimized feed only StatusCheckContent variant 1, on
     * battery_optimization.
     */
    public final BatteryOptimizationStatus batteryState;
    public final boolean batteryOptimized;
    /**
     * Read only by the error route. It takes the slot that permission_explanation fills with
     * permissions.
     */
    public final String errorMessage;
    /**
     * Read only by the chat route's two ChatTransitions objects, kinds 1 and 2.
     */
    public final boolean chatEnabled;

    public AppNavGraph(final ChatViewModel chatViewModel, final MainViewModel mainViewModel, final OnboardingController appRepository, final Modifier navController, final OnboardingFlowDependencies permissions, final BluetoothStatus bluetoothState, final boolean bluetoothEnabled, final LocationStatus locationState, final boolean locationEnabled, final BatteryOptimizationStatus batteryState, final boolean batteryOptimized, final String errorMessage, final boolean chatEnabled) {
        this.chatViewModel = chatViewModel;
        this.mainViewModel = mainViewModel;
        this.appRepository = appRepository;
        this.navController = navController;
        this.permissions = permissions;
        this.bluetoothState = bluetoothState;
        this.bluetoothEnabled = bluetoothEnabled;
        this.locationState = locationState;
        this.locationEnabled = locationEnabled;
        this.batteryState = batteryState;
        this.batteryOptimized = batteryOptimized;
        this.errorMessage = errorMessage;
        this.chatEnabled = chatEnabled;
    }

    @Override
    public final Object invoke(final Object o) {
        this.invoke((NavGraphBuilder)o);
        return Unit.INSTANCE;
    }

    public final void invoke(final NavGraphBuilder navBuilder) {
        // The checked name is the NavHost lambda receiver, so a null builder fails here before any
        // route is added.
        ParamChecks.checkNotNull(navBuilder, "$this$NavHost");
        // The "checking" route reuses ChatNavDestination, with variant 5.
        NavHostKt.addDestination(navBuilder, "checking", null, null, new RouteTransitions(3), new NavigationCallbacks(22), null, null, new ComposableLambdaImpl(876394838, true, new ChatNavDestination(this.chatViewModel, 5)), 230);
        // Gets two transition objects, NavigationCallbacks 25 and 26, plus LanguageScreenContent,
        // which alone receives mainViewModel, appRepository and navController together.
        NavHostKt.addDestination(navBuilder, "language_selection", null, null, new NavigationCallbacks(25), new NavigationCallbacks(26), null, null, new ComposableLambdaImpl(-279964737, true, new LanguageScreenContent(this.mainViewModel, this.appRepository, this.navController)), 230);
        // No transition objects are passed, unlike language_selection and permission_requesting.
        // The content is OnboardingScreenContent variant 1 fed with permissions.
        NavHostKt.addDestination(navBuilder, "permission_explanation", null, null, null, null, null, null, new ComposableLambdaImpl(-48296226, true, new OnboardingScreenContent(this.navController, this.permissions, this.mainViewModel, this.appRepository, 1)), 254);
        // ComposableRouteContent variant 0 serves permission requesting, and variant 1 serves
        // initializing.
        NavHostKt.addDestination(navBuilder, "permission_requesting", null, null, new NavigationCallbacks(27), new NavigationCallbacks(28), null, null, new ComposableLambdaImpl(183372285, true, new ComposableRouteContent(this.navController, 0)), 230);
        // Only this route passes both bluetooth values, alongside permissions, to NavRouteContent.
        NavHostKt.addDestination(navBuilder, "bluetooth_check", null, null, null, null, null, null, new ComposableLambdaImpl(415040796, true, new NavRouteContent(this.permissions, this.mainViewModel, this.appRepository, this.navController, this.bluetoothState, this.bluetoothEnabled)), 254);
        // location_check and battery_optimization share StatusCheckContent and differ only in the
        // status and flag they capture and in the variant, 0 here.
        NavHostKt.addDestination(navBuilder, "location_check", null, null, null, null, null, null, new ComposableLambdaImpl(646709307, true, new StatusCheckContent(this.navController, this.locationState, this.mainViewModel, this.appRepository, this.locationEnabled, 0)), 254);
        NavHostKt.addDestination(navBuilder, "battery_optimization", null, null, null, null, null, null, new ComposableLambdaImpl(878377818, true, new StatusCheckContent(this.navController, this.batteryState, this.mainViewModel, this.appRepository, this.batteryOptimized, 1)), 254);
        NavHostKt.addDestination(navBuilder, "initializing", null, null, new NavigationCallbacks(29), new RouteTransitions(0), null, null, new ComposableLambdaImpl(1110046329, true, new ComposableRouteContent(this.navController, 1)), 230);
        // The same OnboardingScreenContent class as permission_explanation, with variant 0 and
        // errorMessage in place of permissions.
        NavHostKt.addDestination(navBuilder, "error", null, null, new RouteTransitions(1), new RouteTransitions(2), null, null, new ComposableLambdaImpl(1341714840, true, new OnboardingScreenContent(this.navController, this.errorMessage, this.mainViewModel, this.appRepository, 0)), 230);
        // The chat route is the only one that passes ChatRoute.arguments in this slot and fills
        // all four transition positions. Two of those transitions depend on chatEnabled.
        NavHostKt.addDestination(navBuilder, "chat", null, ChatRoute.arguments, new RouteTransitions(4), new RouteTransitions(5), new ChatTransitions(1, this.chatEnabled), new ChatTransitions(2, this.chatEnabled), new ComposableLambdaImpl(1573383351, true, new ChatNavDestination(this.chatViewModel, 0)), 130);
        // The path template needs peerId in the path and takes nickname as a query parameter. Both
        // are declared by PrivateChatRoute.arguments.
        NavHostKt.addDestination(navBuilder, "private_chat/{peerId}?nickname={nickname}", PrivateChatRoute.arguments, null, null, null, null, null, new ComposableLambdaImpl(54111819, true, new ChatNavDestination(this.chatViewModel, 1)), 252);
        // Besides its arguments, this route also registers GeohashChatRoute.deepLinks, so it can
        // be opened by a matching link as well as by route name.
        NavHostKt.addDestination(navBuilder, "geohash_chat/{geohash}?locationName={locationName}", GeohashChatRoute.arguments, GeohashChatRoute.deepLinks, null, null, null, null, new ComposableLambdaImpl(285780330, true, new ChatNavDestination(this.chatViewModel, 2)), 248);
        // Settings and about set all four transitions and select ChatNavDestination variants 3 and
        // 4.
        NavHostKt.addDestination(navBuilder, "settings", null, null, new NavigationCallbacks(16), new NavigationCallbacks(17), new NavigationCallbacks(18), new NavigationCallbacks(19), new ComposableLambdaImpl(517448841, true, new ChatNavDestination(this.chatViewModel, 3)), 134);
        NavHostKt.addDestination(navBuilder, "about", null, null, new NavigationCallbacks(20), new NavigationCallbacks(21), new NavigationCallbacks(23), new NavigationCallbacks(24), new ComposableLambdaImpl(749117352, true, new ChatNavDestination(this.chatViewModel, 4)), 134);
    }
}
