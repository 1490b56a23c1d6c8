package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that shows one label. Kind 1: the text of a bordered box (the settings
 * sheet's key or ID box), monospace in the small body style, padded by 12.
 */
public final class LabelContent implements Function2 {
    public final String text;
    public final int kind;

    public LabelContent(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Modifier padded = androidx.compose.foundation.layout.b.k(Modifier.Companion, 12);
        TextComposable.Text(this.text, padded, 0L, 0L, null, null, FontFamily.Companion.getMonospace(), 0L, null, null, 0L, 0, false, 0, 0, null,
                ((Typography) composer.consume(LocalColors.KEY)).getBodySmall(), composer, 48, 0, 65468);
        return Unit.INSTANCE;
    }
}
