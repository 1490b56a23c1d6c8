package unnamed;

import com.torrara.noghteha.model.NoghtehaMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A tap on one message: hands the message to the callback. Kinds 0 and 1 are MessageItem's name
 * and avatar taps (onClick), 2-5 the cancel buttons of MessageContentRenderer's file and image
 * cards (onCancel).
 */
public final class CancelCallback implements Function0 {
    public final Function1 callback;
    public final NoghtehaMessage message;
    public final int kind;

    public CancelCallback(Function1 callback, NoghtehaMessage message, int kind) {
        this.callback = callback;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.callback != null) {
            this.callback.invoke(this.message);
        }
        return Unit.INSTANCE;
    }
}
