/*
 * Composable body that provides the locals derived from $content and, inside them, composes a
 * ThemedContentBody built from the captured content type, trim-padding flag, modifier and clock.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

public final class ThemedContentLambda extends Lambda implements Function2 {
    public final ContentFactory $content;
    public final long $contentType;
    public final boolean $applyTrimPaddings;
    public final Modifier $shapes;
    public final Clock $typography;

    public ThemedContentLambda(ContentFactory contentFactory, long contentType, boolean applyTrimPaddings, Modifier modifier2, Clock clock) {
        super(2);
        this.$content = contentFactory;
        this.$contentType = contentType;
        this.$applyTrimPaddings = applyTrimPaddings;
        this.$shapes = modifier2;
        this.$typography = clock;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Bit 0 of changed, and whether its low two bits equal 2, decide if this group runs. When
        // it does not, skipToGroupEnd keeps the composer's groups balanced without running the
        // body.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ProviderValue provided = LocalProviders.instance.asProviders(this.$content);
            Modifier localShapes = this.$shapes;
            Clock localTypography = this.$typography;
            long contentType = this.$contentType;
            boolean applyTrimPaddings = this.$applyTrimPaddings;
            // The inner body is wrapped with a fixed key so the composer can match it across
            // recompositions.
            AppUtils.ProvideLocals(provided, FileIconUtils.composableLambda(1260045569, new ThemedContentBody(contentType, applyTrimPaddings, localShapes, localTypography), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
