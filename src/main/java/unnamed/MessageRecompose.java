/*
 * Holds the arguments shared by MessageWithId and MessageWithoutId, and on invoke reruns one of
 * them with the given Composer. The kind field chooses which, and it is the only value not handed
 * on. Both flag words pass through BitMask.changedFlags once before the branch, the first with bit
 * 0 set, so either target gets the same converted words. The changed argument's bits are not used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import com.torrara.noghteha.model.NoghtehaMessage;
import java.text.SimpleDateFormat;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Restart block of MessageWithId (kind 1) and MessageWithoutId (kind 0). */
public final class MessageRecompose implements Function2 {
    public final NoghtehaMessage message;
    public final List imagePaths;
    public final boolean isMine;
    public final boolean isFirstInGroup;
    public final boolean showAvatar;
    public final String currentUserNickname;
    public final String myPeerID;
    public final SimpleDateFormat timeFormatter;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onRetry;
    public final Function3 onMediaAction;
    public final int flags;
    public final int flags1;
    /**
     * The choice of target. Only 1 selects MessageWithId, and any other value, not just 0, selects
     * MessageWithoutId.
     */
    public final int kind;

    public MessageRecompose(NoghtehaMessage message, List imagePaths, boolean isMine, boolean isFirstInGroup, boolean showAvatar, String currentUserNickname, String myPeerID, SimpleDateFormat timeFormatter, Function1 onClick, Function1 onLongClick, Function1 onRetry, Function3 onMediaAction, int flags, int flags1, int kind) {
        this.message = message;
        this.imagePaths = imagePaths;
        this.isMine = isMine;
        this.isFirstInGroup = isFirstInGroup;
        this.showAvatar = showAvatar;
        this.currentUserNickname = currentUserNickname;
        this.myPeerID = myPeerID;
        this.timeFormatter = timeFormatter;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onRetry = onRetry;
        this.onMediaAction = onMediaAction;
        this.flags = flags;
        this.flags1 = flags1;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The words are converted before the branch so both calls get identical values. OR-ing 1
        // sets bit 0, Compose's force bit for the rerun.
        int flags = BitMask.changedFlags(this.flags | 1);
        int flags1 = BitMask.changedFlags(this.flags1);
        // For example, kind 1 calls MessageWithId, while kind 0 or kind 2 both fall to
        // MessageWithoutId.
        if (this.kind == 1) {
            MessageComposablesKt.MessageWithId(this.message, this.imagePaths, this.isMine, this.isFirstInGroup, this.showAvatar, this.currentUserNickname, this.myPeerID, this.timeFormatter, this.onClick, this.onLongClick, this.onRetry, this.onMediaAction, (Composer) composer, flags, flags1);
        } else {
            MessageComposablesKt.MessageWithoutId(this.message, this.imagePaths, this.isMine, this.isFirstInGroup, this.showAvatar, this.currentUserNickname, this.myPeerID, this.timeFormatter, this.onClick, this.onLongClick, this.onRetry, this.onMediaAction, (Composer) composer, flags, flags1);
        }
        return Unit.INSTANCE;
    }
}
