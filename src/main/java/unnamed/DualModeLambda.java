/*
 * Composable body called with a Composer and an int of change flags. Mode 0 reads a TextStyle from
 * the typography supplied through LocalColors, wraps value and content in a remembered
 * ContentLambda and provides that style around it under key. Any other mode passes value as a
 * TextStyle and content as a composable function straight to TextHost.render. Both modes first
 * check the flags and skip the whole group when nothing changed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument composable body; {@code mode} selects which content it renders.
 */
public final class DualModeLambda extends Lambda implements Function2 {
    public final int mode;
    public final long key;
    public final Object value;
    public final ComposableContent content;

    public DualModeLambda(final long key, final Object value, final ComposableContent content, final int mode) {
        super(2);
        this.mode = mode;
        this.key = key;
        this.value = value;
        this.content = content;
    }

    @Override
    public Object invoke(final Object arg1, final Object arg2) {
        switch (this.mode) {
            case 0 -> {
                final Composer composer = (Composer) arg1;
                // Low two bits equal to 2 mean no argument changed; if the composer is also
                // skipping, the previous output is kept and the body is not run again.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final TextStyle textStyle = ((ThemeTypography) composer.consume(LocalColors.INSTANCE)).textStyle;
                // Remembered under a fixed key, so recompositions reuse one lambda instance
                // instead of creating a new one each time.
                final ComposableBlock block = ComposableLambdas.rememberLambda(
                    1327513942,
                    new ContentLambda(7, (ContentModifier) value, (ContentBlock) content),
                    composer
                );
                TextStyleProvider.provide(key, textStyle, block, composer, 384);
                return Unit.INSTANCE;
            }
            default -> {
                final Composer composer = (Composer) arg1;
                // Same skip test as mode 0.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextHost.render(key, (TextStyle) value, (Function2) content, composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
