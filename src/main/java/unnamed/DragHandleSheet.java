/*
 * Composes a bottom sheet drag handle: a surface whose shape and colour come from the theme, with
 * padding, a content description from a string resource, and inner content sized by width and
 * height. It follows the Compose restart-group protocol. The body is skipped when the composer
 * reports nothing changed, and otherwise the defaults are filled in. At the end a DragHandleUpdate
 * is registered so the same call can be replayed on recomposition.
 */
package unnamed;

import com.torrara.noghteha.R;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;

public final class DragHandleSheet {
    public static final DragHandleSheet instance = new DragHandleSheet();
    public static final float maxWidth;

    static {
        float spacing = SheetDefaults.spacing;
        float margin = SheetDefaults.margin;
        // maxWidth is always 640; the two SheetDefaults reads above it do not feed into it.
        maxWidth = 640;
    }

    public final void DragHandleSheet(Modifier modifier, float width, float height, SheetShape shape, long color,
            Composer composer, int changed) {
        composer.startRestartGroup(-1364277227);
        // Fixed bits are ORed into the caller's flags to form the dirty mask; the test against
        // 9362 below decides whether the whole body may be skipped.
        int dirty = changed | 0x1b6;
        if ((changed & 0xc00) == 0) {
            dirty = changed | 0x5b6;
        }
        Modifier resolvedModifier;
        SheetShape resolvedShape;
        if ((((changed & 0x6000) == 0 ? dirty | 0x2000 : dirty) & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedShape = shape;
        } else {
            composer.startDefaults();
            // When the caller's flags mark the defaults as already applied and the composer has
            // not invalidated them, the passed modifier and shape are kept.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedModifier = modifier;
                resolvedShape = shape;
            } else {
                // Otherwise the modifier, width, height, shape and color are all replaced by
                // defaults, overriding whatever values were passed in.
                Modifier companion = Modifier.Companion;
                width = SheetDefaults.handleWidth;
                height = SheetDefaults.spacing;
                CornerShape extraLarge = ((ShapeTheme) composer.consume(ShapeThemeLocals.current)).extraLarge;
                color = ColorTokens.value(19, composer);
                resolvedModifier = companion;
                resolvedShape = extraLarge;
            }
            composer.endDefaults();
            String description = StringResolver.stringResource(R.string.m3c_bottom_sheet_drag_handle_description, composer);
            // The padding is applied to the resolved modifier before the semantics are attached,
            // so the description covers the padded area.
            Modifier padded = androidx.compose.foundation.layout.b.m(resolvedModifier, 0.0F, DragHandleSpacing.value, 1);
            boolean descriptionChanged = composer.changed(description);
            Object remembered = composer.rememberedValue();
            // The semantics lambda is remembered and rebuilt only when the resolved description
            // string changes.
            if (descriptionChanged || remembered == ComposerEmpty.EMPTY) {
                remembered = new LabelSemantics(description, 1);
                composer.updateRememberedValue(remembered);
            }
            SheetSurface.surface(SemanticsModifiers.semantics(padded, false, (Function1) remembered), resolvedShape, color,
                    0L, 0.0F, 0.0F, null,
                    ComposableLambdas.composableLambda(-1039573072, new DragHandleContent(width, height), composer),
                    composer, 12582912, 120);
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        // endRestartGroup returns null when the group cannot be invalidated; otherwise the update
        // replays this call with the resolved values and the original changed flags.
        if (endRestartGroup != null) {
            endRestartGroup.block = new DragHandleUpdate(this, resolvedModifier, width, height, resolvedShape, color, changed);
        }
    }
}
