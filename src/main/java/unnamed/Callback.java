package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Hands a prepared attachment's path to the picker's callback (kind 3: the attachment picker in
 * SwitchingCallback).
 */
public final class Callback implements AttachmentHandler {
    public final int kind;
    public final Function1 function;

    public Callback(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onAttachmentPrepared(String path) {
        this.function.invoke(path);
    }
}
