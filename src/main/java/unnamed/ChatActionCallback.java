package unnamed;

import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.Unit;

/**
 * Slap (variant 0) or hug (any other variant) menu item action: sends the command for the user
 * through ChatViewModel.sendMessage, then runs onAction (which closes the menu).
 */
public final class ChatActionCallback implements ValueSupplier {
    public final ChatViewModel viewModel;
    public final String username;
    public final ValueSupplier onAction;
    public final int variant;

    public ChatActionCallback(ChatViewModel viewModel, String username, ValueSupplier onAction, int variant) {
        this.viewModel = viewModel;
        this.username = username;
        this.onAction = onAction;
        this.variant = variant;
    }

    @Override
    public final Object get() {
        this.viewModel.sendMessage((this.variant == 0 ? "/slap " : "/hug ") + this.username);
        this.onAction.get();
        return Unit.INSTANCE;
    }

    @Override
    public final Object get2() {
        return get();
    }
}
