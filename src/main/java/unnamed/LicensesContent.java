/*
 * Compose content lambda for a licences screen, taking padding values, the composer and change
 * flags. Unless recomposition is skipped, it emits a box node and, inside it, a vertically
 * scrolling column whose horizontal padding depends on the window configuration. The column holds
 * an app header, a rounded surface with the app's licence, a divider, a bold third-party header,
 * one LicenseTexts.licenseItem per bundled licence and a closing spacer. Each node is started,
 * created or reused, handed its measure policy, composition locals, key and modifier through the
 * ComposeUiNodeSetters functions, and ended in reverse order.
 */
package unnamed;

import com.torrara.noghteha.R;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import android.content.res.Configuration;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function3;

public final class LicensesContent implements Function3 {
    public final Modifier modifier;
    public final float width;
    public final ScrollState scrollState;
    public final Configuration windowSize;

    /**
     * modifier and width feed the column's modifier chain, scrollState holds its scroll position,
     * and windowSize feeds the padding rule.
     */
    public LicensesContent(Modifier modifier, float width, ScrollState scrollState, Configuration windowSize) {
        this.modifier = modifier;
        this.width = width;
        this.scrollState = scrollState;
        this.windowSize = windowSize;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        PaddingValues paddingValues = (PaddingValues) p0;
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        hT.s(paddingValues, "paddingValues");
        // The bits under mask 6 record whether paddingValues is already known; if neither is set,
        // composer.changed adds 4 (changed) or 2 (same). The body is skipped only when the flags
        // masked by 0x13 equal 18 and the composer allows skipping. For example, incoming 16 with
        // an unchanged value becomes 18 and skips, while a changed value gives 20, which masks to
        // 16, so the body runs.
        if ((((intValue & 6) == 0 ? intValue | (composer.changed(paddingValues) ? 4 : 2) : intValue) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            Modifier paddedModifier = androidx.compose.foundation.layout.b.j(androidx.compose.foundation.layout.d.d, paddingValues);
            // The box measure policy aligns its children top-start and does not propagate minimum
            // constraints.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxKey = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = Closeables.is(composer, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNodeSetters.c;
            composer.startReusableNode();
            // On the first composition the node is built from constructor; on later passes the
            // existing node at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNodeSetters.f;
            LittleEndianReader.idx(composer, setPolicy, boxPolicy);
            Function2 setLocals = ComposeUiNodeSetters.e;
            LittleEndianReader.idx(composer, setLocals, boxLocals);
            Function2 setKey = ComposeUiNodeSetters.g;
            // The key setter runs only while inserting or when hT.m rejects the remembered value
            // against boxKey, so an unchanged key is not pushed to the node again.
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), boxKey)) {
                Strings2.v(boxKey, composer, boxKey, setKey);
            }
            Function2 setModifier = ComposeUiNodeSetters.d;
            LittleEndianReader.idx(composer, setModifier, boxModifier);
            // The scroll modifier uses the caller's scrollState with scrolling enabled, no custom
            // fling behaviour and no reversed direction.
            Modifier scrollModifier = ScrollKt.verticalScroll(androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.p(this.modifier, this.width), 1.0f), this.scrollState, true, null, false);
            // Horizontal padding is 32 when WideScreenRules.c holds for the window size and 16 otherwise.
            // Vertical padding stays 16 in both cases.
            float horizontalPadding = WideScreenRules.c(this.windowSize) ? (float) 32 : 16;
            float verticalPadding = (float) 16;
            Modifier columnModifier = androidx.compose.foundation.layout.b.l(scrollModifier, horizontalPadding, verticalPadding);
            // verticalPadding also goes into R9.h to build the column's measure policy.
            MeasurePolicy columnPolicy = no.b(R9.h(verticalPadding), OC.r, composer, 6);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier materializedColumn = Closeables.is(composer, columnModifier);
            // The column node is emitted while the box node is still open, so it becomes the box's
            // child.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            LittleEndianReader.idx(composer, setPolicy, columnPolicy);
            LittleEndianReader.idx(composer, setLocals, columnLocals);
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), columnKey)) {
                Strings2.v(columnKey, composer, columnKey, setKey);
            }
            LittleEndianReader.idx(composer, setModifier, materializedColumn);
            String appHeader = StringResources.in(R.string.licenses_app_header, composer);
            ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            // Text styles are read from the theme's typography composition local: bodyMedium here
            // and titleMedium for the third-party header.
            TextStyle appHeaderStyle = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
            ProvidableCompositionLocal colorsLocal = AppColorsFactory.INSTANCE;
            // The app header uses onSurface passed through copyWithAlpha with 0.8. The divider
            // below uses 0.2 in the same way, and the third-party header uses onSurface unchanged.
            TextComposable.c(appHeader, null, ColorKt.copyWithAlpha(0.8F, 14, SchemeColors.onSurface((ColorScheme) composer.consume(colorsLocal))), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, appHeaderStyle, composer, 0, 0, 65530);
            Shape shape = ShapeDefaults.rounded(12);
            long surfaceColor = SchemeColors.surfaceVariant((ColorScheme) composer.consume(colorsLocal));
            // The app licence sits on a surface with the 12 rounded shape and the surfaceVariant
            // colour, with LicenseSurfaces.appLicense as its content.
            LicenseSurfaces.surface(androidx.compose.foundation.layout.d.d(companion, 1.0F), shape, surfaceColor, 0L, 0.0F, 0.0F, null, LicenseSurfaces.appLicense, composer, 12582918,
                    120);
            Dividers.divider(androidx.compose.foundation.layout.b.m(companion, 0.0F, 4, 1), 0.0F, ColorKt.copyWithAlpha(0.2F, 14, SchemeColors.onSurface((ColorScheme) composer.consume(colorsLocal))), composer,
                    6);
            String thirdPartyHeader = StringResources.in(R.string.licenses_third_party_header, composer);
            TextStyle thirdPartyStyle = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
            FontWeight weight = FontWeight.Companion.getBold();
            TextComposable.c(thirdPartyHeader, null, SchemeColors.onSurface((ColorScheme) composer.consume(colorsLocal)), 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    thirdPartyStyle, composer, 196608, 0, 65498);
            // Each entry hands a title, a notice and the full text to licenseItem; literal titles
            // pass 390 as the last argument and string-resource titles pass 384.
            LicenseTexts.licenseItem("Apache License 2.0", LicenseTexts.apacheNotice, LicenseTexts.apacheText, composer, 390);
            LicenseTexts.licenseItem("MIT License", LicenseTexts.mitNotice, LicenseTexts.mitText, composer, 390);
            LicenseTexts.licenseItem(StringResources.in(R.string.licenses_bouncy_castle_title, composer), LicenseTexts.bouncyCastleNotice,
                    LicenseTexts.bouncyCastleText, composer, 384);
            LicenseTexts.licenseItem(StringResources.in(R.string.licenses_sqlcipher_title, composer), LicenseTexts.sqlcipherNotice,
                    LicenseTexts.sqlcipherText, composer, 384);
            LicenseTexts.licenseItem("Arti / Tor (Rust components)", LicenseTexts.artiNotice, LicenseTexts.artiText, composer, 390);
            LicenseTexts.licenseItem("Public Domain and The Unlicense", LicenseTexts.publicDomainNotice, LicenseTexts.publicDomainText,
                    composer, 390);
            LicenseTexts.licenseItem("SIL Open Font License 1.1", LicenseTexts.oflNotice, LicenseTexts.oflText, composer, 390);
            SpacerComposable.i(composer, androidx.compose.foundation.layout.d.e(companion, 32));
            // The first endNode closes the column and the second closes the box, the reverse order
            // of the two startReusableNode calls.
            composer.endNode();
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
