package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Renders this.title through PI0.c with content.x and a style read from the composer. All three
 * kinds take the same path, so kind never changes the output.
 */
public final class TextLambda implements Function2 {
    public final int kind;
    public final String title;
    public final co content;

    public TextLambda(String title, co content, int kind) {
        this.kind = kind;
        this.title = title;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips via idx() only when the low two bits of the second argument are exactly 2
                // and composer.init() is true. Any other bit pattern renders.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.init()) {
                    composer.idx();
                } else {
                    String str = this.title;
                    co appTheme = this.content;
                    fJ0 textStyle = ((CN0) composer.l(EN0.b)).m;
                    PI0.c(str, null, appTheme.x, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                }
                // Returns PN0.b whether it skipped or rendered.
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.init()) {
                    composer2.idx();
                } else {
                    String str2 = this.title;
                    co appTheme2 = this.content;
                    fJ0 textStyle2 = ((CN0) composer2.l(EN0.b)).m;
                    PI0.c(str2, null, appTheme2.x, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer2, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.init()) {
                    composer3.idx();
                } else {
                    String str3 = this.title;
                    co appTheme3 = this.content;
                    fJ0 textStyle3 = ((CN0) composer3.l(EN0.b)).m;
                    PI0.c(str3, null, appTheme3.x, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, composer3, 0, 0, 65530);
                }
                return Unit.INSTANCE;
        }
    }
}
