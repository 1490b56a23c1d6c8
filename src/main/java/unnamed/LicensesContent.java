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

/**
 * Composable body of the licenses screen, called with padding values, the composer and a
 * changed-flags int. It draws a box around a scrolling column of headers and license entries.
 */
public final class LicensesContent implements dM {
    public final Modifier modifier;
    public final float width;
    public final dx0 scrollState;
    public final ES0 windowSize;

    public LicensesContent(Modifier modifier, float width, dx0 scrollState, ES0 windowSize) {
        this.modifier = modifier;
        this.width = width;
        this.scrollState = scrollState;
        this.windowSize = windowSize;
    }

    @Override
    public final Object d(Object p0, Object p1, Object p2) {
        Zh0 paddingValues = (Zh0) p0;
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        hT.s(paddingValues, "paddingValues");
        // If the flag bits in 6 are clear, bit 4 or 2 records whether paddingValues changed. A
        // result of 18 after masking with 0x13 means unchanged, and only then is the skip path
        // tried.
        if ((((intValue & 6) == 0 ? intValue | (composer.changed(paddingValues) ? 4 : 2) : intValue) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            P70 companion = P70.c;
            Modifier paddedModifier = androidx.compose.foundation.layout.b.j(androidx.compose.foundation.layout.d.d, paddingValues);
            t30 boxPolicy = Rg.e(OC.f, false);
            int boxKey = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = Closeables.is(composer, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNodeSetters.c;
            // Each layout node runs the same steps in the same order: start, create or reuse, then
            // set policy, locals, key and modifier. The column below repeats this sequence.
            composer.startReusableNode();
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
            // The key is written only when inserting, or when the stored value differs from
            // boxKey.
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), boxKey)) {
                Strings2.v(boxKey, composer, boxKey, setKey);
            }
            Function2 setModifier = ComposeUiNodeSetters.d;
            LittleEndianReader.idx(composer, setModifier, boxModifier);
            Modifier scrollModifier = sZ.msg(androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.p(this.modifier, this.width), 1.0f), this.scrollState);
            // Horizontal padding is 32 when FS0.c holds for the window size and 16 otherwise.
            // Vertical padding stays 16 in both cases.
            float horizontalPadding = FS0.c(this.windowSize) ? (float) 32 : 16;
            float verticalPadding = (float) 16;
            Modifier columnModifier = androidx.compose.foundation.layout.b.l(scrollModifier, horizontalPadding, verticalPadding);
            // Children are spaced by the same 16 used as the vertical padding.
            MeasurePolicy columnPolicy = no.b(R9.h(verticalPadding), OC.r, composer, 6);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier materializedColumn = Closeables.is(composer, columnModifier);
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
            String appHeader = ZX.in(R.string.licenses_app_header, composer);
            aE0 typographyLocal = EN0.b;
            fJ0 appHeaderStyle = ((CN0) composer.consume(typographyLocal)).l;
            aE0 colorsLocal = fo.b;
            PI0.c(appHeader, null, Wn.c(0.8F, 14, ((co) composer.consume(colorsLocal)).r), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, appHeaderStyle, composer, 0, 0, 65530);
            uu0 shape = vu0.b(Uc.b);
            long surfaceColor = ((co) composer.consume(colorsLocal)).s;
            CF0.b(androidx.compose.foundation.layout.d.d(companion, 1.0F), shape, surfaceColor, 0L, 0.0F, 0.0F, null, Up.d, composer, 12582918,
                    120);
            gT.k(androidx.compose.foundation.layout.b.m(companion, 0.0F, 4, 1), 0.0F, Wn.c(0.2F, 14, ((co) composer.consume(colorsLocal)).run), composer,
                    6);
            String thirdPartyHeader = ZX.in(R.string.licenses_third_party_header, composer);
            fJ0 thirdPartyStyle = ((CN0) composer.consume(typographyLocal)).i;
            GK weight = GK.k;
            PI0.c(thirdPartyHeader, null, ((co) composer.consume(colorsLocal)).r, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    thirdPartyStyle, composer, 196608, 0, 65498);
            // Literal titles pass 390 and resource-string titles pass 384. The extra 6 sits in the
            // first argument's flag bits, so keep this pairing when switching a title between a
            // literal and a resource.
            LicenseTexts.licenseItem("Apache License 2.0", LicenseTexts.apacheNotice, LicenseTexts.apacheText, composer, 390);
            LicenseTexts.licenseItem("MIT License", LicenseTexts.mitNotice, LicenseTexts.mitText, composer, 390);
            LicenseTexts.licenseItem(ZX.in(R.string.licenses_bouncy_castle_title, composer), LicenseTexts.bouncyCastleNotice,
                    LicenseTexts.bouncyCastleText, composer, 384);
            LicenseTexts.licenseItem(ZX.in(R.string.licenses_sqlcipher_title, composer), LicenseTexts.sqlcipherNotice,
                    LicenseTexts.sqlcipherText, composer, 384);
            LicenseTexts.licenseItem("Arti / Tor (Rust components)", LicenseTexts.artiNotice, LicenseTexts.artiText, composer, 390);
            LicenseTexts.licenseItem("Public Domain and The Unlicense", LicenseTexts.publicDomainNotice, LicenseTexts.publicDomainText,
                    composer, 390);
            LicenseTexts.licenseItem("SIL Open Font License 1.1", LicenseTexts.oflNotice, LicenseTexts.oflText, composer, 390);
            // A 32-unit spacer at the end leaves room below the last entry when scrolled to the
            // bottom.
            mY.i(composer, androidx.compose.foundation.layout.d.e(companion, 32));
            // The two closes end the column first and then the box, the reverse of the order they
            // were opened.
            composer.endNode();
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
