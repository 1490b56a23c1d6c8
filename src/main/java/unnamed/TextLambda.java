package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;

/**
 * Renders this.title as Text in content's error colour and a style read from the composer. All three
 * kinds take the same path, so kind never changes the output.
 */
public final class TextLambda implements Function2 {
    public final int kind;
    public final String title;
    public final ColorScheme content;

    public TextLambda(String title, ColorScheme content, int kind) {
        this.kind = kind;
        this.title = title;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips to the group end only when the low two bits of the second argument are exactly 2
                // and the composer may skip. Any other bit pattern renders.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String str = this.title;
                    ColorScheme appTheme = this.content;
                    TextStyle textStyle = ((Typography) composer.consume(LocalColors.b)).getBodySmall();
                    TextComposable.c(str, null, SchemeColors.error(appTheme), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                }
                // Returns Unit whether it skipped or rendered.
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    String str2 = this.title;
                    ColorScheme appTheme2 = this.content;
                    TextStyle textStyle2 = ((Typography) composer2.consume(LocalColors.b)).getBodySmall();
                    TextComposable.c(str2, null, SchemeColors.error(appTheme2), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer2, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    String str3 = this.title;
                    ColorScheme appTheme3 = this.content;
                    TextStyle textStyle3 = ((Typography) composer3.consume(LocalColors.b)).getBodySmall();
                    TextComposable.c(str3, null, SchemeColors.error(appTheme3), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, composer3, 0, 0, 65530);
                }
                return Unit.INSTANCE;
        }
    }
}
