package unnamed;

import androidx.compose.runtime.Composer;
import com.torrara.noghteha.model.NoghtehaMessage;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The image content MessageItem draws inside the bubble of an image message: kind 0 is
 * MessageWithId's (the image with its send progress), kind 1 MessageWithoutId's. A tap on the
 * image goes to onMediaAction, the cancel button to onRetry.
 */
public final class MessageContentLambda implements Function2 {
    public final NoghtehaMessage message;
    public final List imagePaths;
    public final Function3 onMediaAction;
    public final Function1 onRetry;
    public final boolean isMine;
    public final int kind;

    public MessageContentLambda(NoghtehaMessage message, List imagePaths, Function3 onMediaAction, Function1 onRetry, boolean isMine, int kind) {
        this.message = message;
        this.imagePaths = imagePaths;
        this.onMediaAction = onMediaAction;
        this.onRetry = onRetry;
        this.isMine = isMine;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.kind == 0) {
            MessageContentRenderer.renderImageMessageWithProgress(this.message, this.imagePaths, this.onMediaAction, this.onRetry, this.isMine, composer, 0);
        } else {
            MessageContentRenderer.renderImageMessage(this.message, this.imagePaths, this.onMediaAction, this.onRetry, this.isMine, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
