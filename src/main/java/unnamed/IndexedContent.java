/*
 * A composable lambda that draws a system notice's text inside its bubble. When invoked, it either
 * skips if Compose reports unchanged inputs, or lays out the message content with padding in the
 * bubble's colours.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.torrara.noghteha.model.NoghtehaMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Content of SystemMessageBubble (kind 6): the notice's text, small and italic, in the system text colour. */
public final class IndexedContent implements Function2 {
    public final int kind;
    public final NoghtehaMessage message;
    public final BubbleColors colors;

    public IndexedContent(int kind, NoghtehaMessage message, BubbleColors colors) {
        this.kind = kind;
        this.message = message;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A value of 2 in the low two bits means the inputs are known unchanged; while the
        // composer is skipping, the earlier output is kept and nothing is redrawn.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier padded = androidx.compose.foundation.layout.b.l(Modifier.Companion, 12, 6);
            // Control characters are removed from the content before display, so raw markers in a
            // received notice are never drawn.
            TextComposable.text(TextSanitizer.stripControlChars(this.message.getContent()), padded, this.colors.systemText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, BubbleColors.noticeStyle(composer), composer, 0, 0, 65528);
        }
        return Unit.INSTANCE;
    }
}
