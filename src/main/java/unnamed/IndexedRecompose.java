/*
 * Re-runs SystemMessageBubble when Compose restarts its scope. It holds the message, the time
 * formatter and the flags of the first call and passes them back unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import com.torrara.noghteha.model.NoghtehaMessage;
import java.text.SimpleDateFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of SystemMessageBubble (kind 6). */
public final class IndexedRecompose implements Function2 {
    public final int flags;
    public final int kind;
    public final NoghtehaMessage message;
    public final SimpleDateFormat timeFormatter;

    public IndexedRecompose(int flags, int kind, NoghtehaMessage message, SimpleDateFormat timeFormatter) {
        this.flags = flags;
        this.kind = kind;
        this.message = message;
        this.timeFormatter = timeFormatter;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Setting bit 0 marks this as a forced recomposition so the bubble does not skip; for
        // example, flags 6 becomes 7.
        MessageComposablesKt.SystemMessageBubble(this.message, this.timeFormatter, (Composer) composer, BitMask.changedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
