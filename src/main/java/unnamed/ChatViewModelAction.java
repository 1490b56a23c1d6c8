/*
 * Wraps one ChatViewModel call as a zero-argument ValueSupplier picked by an integer id, so one
 * class can serve as many different callbacks. Each get call runs the chosen call again on the
 * same view model.
 */
package unnamed;

import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.Unit;

public final class ChatViewModelAction implements ValueSupplier {
    /**
     * Ids 0 to 19 each map to a fixed call. Any other value, negatives included, falls to the
     * default branch, which dismisses the dropped-writes notice.
     */
    public final int actionId;
    public final ChatViewModel viewModel;

    public ChatViewModelAction(ChatViewModel chatViewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object get() {
        int index = this.actionId;
        ChatViewModel chatViewModel = this.viewModel;
        // Ids 10, 11 and 12 repeat the calls of 2, 6 and 7, so each pair has to be kept in step by
        // hand.
        switch (index) {
            case 0:
                chatViewModel.openLatestUnreadPrivateChat();
                // Branches that only mutate return Unit.INSTANCE. Branch 8 and branches 15 to 18
                // pass on whatever their call returns.
                return Unit.INSTANCE;
            case 1:
                chatViewModel.endPrivateChat();
                return Unit.INSTANCE;
            case 2:
                chatViewModel.showSidebar();
                return Unit.INSTANCE;
            case 3:
                chatViewModel.hideSidebar();
                return Unit.INSTANCE;
            case 4:
                chatViewModel.hideSettings();
                return Unit.INSTANCE;
            case 5:
                chatViewModel.hideAppInfo();
                return Unit.INSTANCE;
            case 6:
                chatViewModel.showAppInfo();
                return Unit.INSTANCE;
            case 7:
                chatViewModel.showSettings();
                return Unit.INSTANCE;
            case 8:
                return chatViewModel.panicClearAllData();
            case 9:
                chatViewModel.clearChannelPasswordError();
                return Unit.INSTANCE;
            case 10:
                chatViewModel.showSidebar();
                return Unit.INSTANCE;
            case 11:
                chatViewModel.showAppInfo();
                return Unit.INSTANCE;
            case 12:
                chatViewModel.showSettings();
                return Unit.INSTANCE;
            case 13:
                // Yields true only when the current value of the selected location channel is a
                // LocationChannelOption.
                return Boolean.valueOf(chatViewModel.getSelectedLocationChannel().getValue() instanceof LocationChannelOption);
            case 14:
                chatViewModel.forceRotatePeerID();
                return Unit.INSTANCE;
            case 15:
                return ChatViewModel.evaluateStatus(chatViewModel);
            case 16:
                return ChatViewModel.evaluateOption(chatViewModel);
            case 17:
                return ChatViewModel.evaluateSetting(chatViewModel);
            case 18:
                return ChatViewModel.evaluateMode(chatViewModel);
            case 19:
                chatViewModel.retrySavedHistory();
                return Unit.INSTANCE;
            default:
                chatViewModel.dismissDroppedWritesNotice();
                return Unit.INSTANCE;
        }
    }
}
