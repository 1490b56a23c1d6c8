/*
 * Adapts a three-argument function call to one of three ChatViewModel send methods, chosen by
 * kind: 0 sends a voice note, 1 an image note, and any other value a file note.
 */
package unnamed;

import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class NoteSender implements Function3 {
    public final int kind;
    public final ChatViewModel viewModel;

    /**
     * The int argument becomes kind and stays fixed for the object's life.
     */
    public NoteSender(ChatViewModel chatViewModel, int i) {
        this.kind = i;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every branch reads its arguments as peer id, content and file path, in that order, hands
        // them unchanged to the view model and returns Unit.
        switch (this.kind) {
            case 0: {
                String toPeerId = (String) obj;
                String content = (String) obj2;
                String path = (String) obj3;
                hT.s(path, "path");
                this.viewModel.sendVoiceNote(toPeerId, content, path);
                return Unit.INSTANCE;
            }
            case 1: {
                String toPeerId = (String) obj;
                String content = (String) obj2;
                String path = (String) obj3;
                hT.s(path, "path");
                this.viewModel.sendImageNote(toPeerId, content, path);
                return Unit.INSTANCE;
            }
            default: {
                String toPeerId = (String) obj;
                String content = (String) obj2;
                String path = (String) obj3;
                hT.s(path, "path");
                this.viewModel.sendFileNote(toPeerId, content, path);
                return Unit.INSTANCE;
            }
        }
    }
}
