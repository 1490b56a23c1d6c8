/*
 * Defers one action on a chat, named by chatName, until get() runs; each call acts on the view
 * model again and returns Unit, so calling get() twice toggles twice.
 */
package unnamed;

import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.Unit;

public final class ChatActionTask implements ValueSupplier {

    public final ChatViewModel model;
    public final int kind;
    public final String chatName;

    public ChatActionTask(ChatViewModel viewModel, String str, int i) {
        kind = i;
        model = viewModel;
        chatName = str;
    }

    @Override
    public final Object get() {
        // Only kind 1 leaves the channel. Kinds 0, 2 and any other value, such as -1, all toggle
        // the favorite state of chatName.
        switch (kind) {
            case 0:
                model.toggleFavorite(chatName);
                return Unit.INSTANCE;
            case 1:
                model.leaveChannel(chatName);
                return Unit.INSTANCE;
            case 2:
                model.toggleFavorite(chatName);
                return Unit.INSTANCE;
            default:
                model.toggleFavorite(chatName);
                return Unit.INSTANCE;
        }
    }
}
