/*
 * Holds every argument of one MessageItem call and, when invoked with a Composer, calls
 * MessageComposablesKt.MessageItem again with the same values. Nothing is recomputed: the message,
 * callbacks, formatter and id are passed back as they were captured. Only the two flag words
 * change on the way, passing through BitMask.changedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import com.torrara.noghteha.model.NoghtehaMessage;
import java.text.SimpleDateFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart block of MessageItem: reruns it with the captured arguments and flags. */
public final class MessageItemRecompose implements Function2 {
    public final NoghtehaMessage message;
    public final boolean isMine;
    public final boolean isFirstInGroup;
    public final boolean showAvatar;
    public final String currentUserNickname;
    public final SimpleDateFormat timeFormatter;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onMediaClick;
    public final Function2 content;
    public final String messageId;
    /**
     * The first of the two changed-flag words captured with the arguments. invoke sets its bit 0
     * before conversion, while flags1 is converted unchanged.
     */
    public final int flags;
    public final int flags1;

    public MessageItemRecompose(NoghtehaMessage message, boolean isMine, boolean isFirstInGroup, boolean showAvatar, String currentUserNickname, SimpleDateFormat timeFormatter, Function1 onClick, Function1 onLongClick, Function1 onMediaClick, Function2 content, String messageId, int flags, int flags1) {
        this.message = message;
        this.isMine = isMine;
        this.isFirstInGroup = isFirstInGroup;
        this.showAvatar = showAvatar;
        this.currentUserNickname = currentUserNickname;
        this.timeFormatter = timeFormatter;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onMediaClick = onMediaClick;
        this.content = content;
        this.messageId = messageId;
        this.flags = flags;
        this.flags1 = flags1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The changed value from the caller is only cast to Integer; its bits are not used. The OR
        // with 1 sets bit 0 of the first word, which Compose's changed-flag convention treats as a
        // forced recomposition.
        MessageComposablesKt.MessageItem(this.message, this.isMine, this.isFirstInGroup, this.showAvatar, this.currentUserNickname, this.timeFormatter, this.onClick, this.onLongClick, this.onMediaClick, this.content, this.messageId, (Composer) composer, BitMask.changedFlags(this.flags | 1), BitMask.changedFlags(this.flags1));
        return Unit.INSTANCE;
    }
}
