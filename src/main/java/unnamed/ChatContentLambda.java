/*
 * Captures fifteen values when built and, on each invoke, hands them to InChatScreenKt.chatContent
 * together with the composer and two ints derived from the captured flags and tags. The call
 * renders as a side effect, and invoke then returns Unit. Because every field is final, one
 * instance can be invoked again and again with identical arguments.
 */
package unnamed;

import com.torrara.noghteha.MainViewModel;
import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

/**
 * Composable lambda that renders the chat content.
 */
public final class ChatContentLambda implements Function2 {

    public final NavHostController navigator;
    public final Modifier stateHolder;
    public final MainViewModel mainViewModel;
    public final ChatViewModel chatViewModel;
    public final OnboardingFlowDependencies onboardingDependencies;
    public final OnboardingController messageSender;
    public final BluetoothStatus onBack;
    public final LocationStatus onSend;
    public final BatteryOptimizationStatus settings;
    public final String chatId;
    public final boolean isLoading;
    public final boolean showDialog;
    public final boolean isEnabled;
    public final int flags;
    public final int tags;

    /**
     * Stores each argument unchanged in the field of the same position. The captured values are
     * fixed for the life of the instance.
     */
    public ChatContentLambda(
            NavHostController navigator,
            Modifier stateHolder,
            MainViewModel mainViewModel,
            ChatViewModel chatViewModel,
            OnboardingFlowDependencies onboardingDependencies,
            OnboardingController messageSender,
            BluetoothStatus onBack,
            LocationStatus onSend,
            BatteryOptimizationStatus settings,
            String chatId,
            boolean isLoading,
            boolean showDialog,
            boolean isEnabled,
            int flags,
            int tags
    ) {
        this.navigator = navigator;
        this.stateHolder = stateHolder;
        this.mainViewModel = mainViewModel;
        this.chatViewModel = chatViewModel;
        this.onboardingDependencies = onboardingDependencies;
        this.messageSender = messageSender;
        this.onBack = onBack;
        this.onSend = onSend;
        this.settings = settings;
        this.chatId = chatId;
        this.isLoading = isLoading;
        this.showDialog = showDialog;
        this.isEnabled = isEnabled;
        this.flags = flags;
        this.tags = tags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // composer must be a Composer, otherwise this throws ClassCastException.
        Composer hq = (Composer) composer;
        ((Number)changed).intValue();
        // Setting the low bit changes flags, for example, from 6 to 7 before it goes through
        // sZ.tag. tags goes through sZ.tag without that bit.
        int n = sZ.tag(this.flags | 1);
        int n2 = sZ.tag(this.tags);
        // The thirteen captured values go in constructor order, then the composer, then the two
        // derived ints.
        InChatScreenKt.chatContent(
                this.navigator,
                this.stateHolder,
                this.mainViewModel,
                this.chatViewModel,
                this.onboardingDependencies,
                this.messageSender,
                this.onBack,
                this.onSend,
                this.settings,
                this.chatId,
                this.isLoading,
                this.showDialog,
                this.isEnabled,
                hq,
                n,
                n2
        );
        // Function2 must return an Object, so Unit.INSTANCE stands in as the result of the render.
        return Unit.INSTANCE;
    }
}
