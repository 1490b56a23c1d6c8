/*
 * One Function3 composable body whose branch caseIndex picks. Cases 0 and 1 are lazy-list item
 * bodies that hand the stored list, title, color scheme, callbacks and map to rY.b; case 1 also
 * wraps that call in a Box carrying a remembered semantics callback. The default branch draws a
 * file card: a centered column with a title, then a details column with name, formatted size and
 * MIME type. Below that come a spacer and a row of two equal buttons. Each constructor fills the
 * same Object fields with different types, and invoke casts them by caseIndex, so constructor and
 * caseIndex must match.
 */
package unnamed;

import android.content.Context;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;

import com.torrara.noghteha.R;
import com.torrara.noghteha.model.NoghtehaFilePacket;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.text.font.FontWeight;

public final class FileViewerContent implements Function3 {
    /**
     * Selects the branch in invoke. The first constructor fixes it at 2, which reaches the default
     * card branch; the second constructor stores the caller's value.
     */
    public final int caseIndex;
    /**
     * Holds a NoghtehaFilePacket for the card branch or the item List for cases 0 and 1.
     */
    public final Object filePacket;
    /**
     * Holds a CoroutineScope for the card branch or a ColorScheme for cases 0 and 1.
     */
    public final Object navState;
    /**
     * Typed as kotlin.Function because it holds a Function2 for the card branch and a Function1
     * for the item branches.
     */
    public final kotlin.Function onClick;
    public final Function0 dismissAction;
    /**
     * Holds an Android Context for the card branch, or the icon Function1 for the item branches.
     */
    public final Object context;
    public final String title;
    /**
     * Holds a MutableState for the card branch or a Map for the item branches.
     */
    public final Object visibleState;

    /**
     * Card constructor: the captured values feed the remembered FileViewerSaveAction and the
     * buttons in the default branch.
     */
    public FileViewerContent(CoroutineScope navController, Function0 dismissAction, Function2 onClick, MutableState visibleState, Context context, NoghtehaFilePacket filePacket, String title) {
        this.caseIndex = 2;
        this.filePacket = filePacket;
        this.navState = navController;
        this.onClick = onClick;
        this.dismissAction = dismissAction;
        this.context = context;
        this.title = title;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObject, Object flags) {
        // Compared against rememberedValue() to detect a slot that has never been written.
        Object empty = Composer.Companion.getEmpty();
        Modifier modifierCompanion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object state = this.visibleState;
        Object contextRef = this.context;
        kotlin.Function clickHandler = this.onClick;
        Object nav = this.navState;
        Object payload = this.filePacket;
        switch (caseIndex) {
            case 0: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) composerObject;
                int changed = ((Number) flags).intValue();
                hT.s(itemScope, "$this$item");
                // The body is skipped only when both the flag test and composer.getSkipping()
                // allow it. Otherwise it is emitted in full.
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    ColorScheme navValue = (ColorScheme) nav;
                    Function1 iconResource = (Function1) contextRef;
                    // The navState and context fields are passed as the color scheme and icon
                    // callback, and the visibleState map is passed as the map argument.
                    rY.b((List) payload, this.title, navValue, (Function1) clickHandler, iconResource, (Map) state, this.dismissAction, composer, 27648);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) composerObject;
                int changed = ((Number) flags).intValue();
                hT.s(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    // On first composition, rememberedValue() returns the empty marker. The new callback is
                    // then stored so later recompositions reuse the same instance.
                    composer.startReplaceGroup(1849434622);
                    Object value = composer.rememberedValue();
                    if (value == empty) {
                        value = new jl0(16);
                        composer.updateRememberedValue(value);
                    }
                    Function1 callback = (Function1) value;
                    composer.endReplaceGroup();
                    // The semantics modifier is built with mergeDescendants false and the
                    // remembered jl0 callback.
                    Modifier modifier = SemanticsModifierKt.semantics(modifierCompanion, false, callback);
                    // A Box layout aligned by OC.d, with propagateMinConstraints false.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(OC.d, false);
                    int compoundKey = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = Closeables.is(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNodeSetters.c;
                    // On first composition a node is created from the factory. On recomposition
                    // the existing node is reused, and the setters below update it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.idx(composer, ComposeUiNodeSetters.f, measurePolicy);
                    LittleEndianReader.idx(composer, ComposeUiNodeSetters.e, localMap);
                    Function2 setCompoundKey = ComposeUiNodeSetters.g;
                    // The compound key is written only when inserting, or when the remembered key
                    // no longer matches the current hash.
                    if (composer.getInserting() || !hT.m(composer.rememberedValue(), compoundKey)) {
                        Strings2.v(compoundKey, composer, compoundKey, setCompoundKey);
                    }
                    LittleEndianReader.idx(composer, ComposeUiNodeSetters.d, materialized);
                    ColorScheme navValue = (ColorScheme) nav;
                    Function1 iconResource = (Function1) contextRef;
                    rY.b((List) payload, this.title, navValue, (Function1) clickHandler, iconResource, (Map) state, this.dismissAction, composer, 1600512);
                    // Closes the node opened by startReusableNode() above.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ColumnScope cardScope = (ColumnScope) receiver;
                Composer composer = (Composer) composerObject;
                int changed = ((Number) flags).intValue();
                hT.s(cardScope, "$this$Card");
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    // Modifier for the card's outer column: the companion with d.d at 1.0f, then
                    // b.k with 24.
                    Modifier paddedModifier = androidx.compose.foundation.layout.b.k(androidx.compose.foundation.layout.d.d(modifierCompanion, 1.0f), 24);
                    Alignment.Horizontal centerAlignment = OC.s;
                    // Measure policy for the outer column: no.b with R9.h(16) and the OC.s
                    // horizontal alignment.
                    MeasurePolicy columnPolicy = no.b(R9.h(16), centerAlignment, composer, 54);
                    int compoundKey = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = Closeables.is(composer, paddedModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNodeSetters.c;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNodeSetters.f;
                    LittleEndianReader.idx(composer, setMeasurePolicy, columnPolicy);
                    Function2 setLocalMap = ComposeUiNodeSetters.e;
                    LittleEndianReader.idx(composer, setLocalMap, localMap);
                    Function2 setCompoundKey = ComposeUiNodeSetters.g;
                    if (composer.getInserting() || !hT.m(composer.rememberedValue(), compoundKey)) {
                        Strings2.v(compoundKey, composer, compoundKey, setCompoundKey);
                    }
                    Function2 setModifier = ComposeUiNodeSetters.d;
                    LittleEndianReader.idx(composer, setModifier, materialized);
                    // The heading comes from a string resource in the headlineSmall style, colored
                    // with the scheme's primary color.
                    String titleText = StringResources.get(R.string.file_viewer_title, composer);
                    TextStyle titleStyle = OC.o(composer).getHeadlineSmall();
                    TextComposable.text(titleText, null, SchemeColors.primary(OC.m(composer)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                    // The value 8 is used twice, for the details column's arrangement and for the
                    // Spacer after it.
                    float spacing = 8;
                    // The inner details column repeats the same node-emission steps, using the
                    // OC.r alignment and an unmodified Modifier.
                    MeasurePolicy detailsPolicy = no.b(R9.h(spacing), OC.r, composer, 54);
                    int detailsKey = composer.getCompoundKeyHash();
                    CompositionLocalMap detailsLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier detailsModifier = Closeables.is(composer, modifierCompanion);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.idx(composer, setMeasurePolicy, detailsPolicy);
                    LittleEndianReader.idx(composer, setLocalMap, detailsLocalMap);
                    if (composer.getInserting() || !hT.m(composer.rememberedValue(), detailsKey)) {
                        Strings2.v(detailsKey, composer, detailsKey, setCompoundKey);
                    }
                    LittleEndianReader.idx(composer, setModifier, detailsModifier);
                    NoghtehaFilePacket packet = (NoghtehaFilePacket) payload;
                    // The file name fills the file_viewer_name format string and is drawn in
                    // bodyLarge with medium weight.
                    String nameText = StringResources.at(R.string.file_viewer_name, new Object[]{packet.getFileName()}, composer);
                    TextStyle nameStyle = OC.o(composer).getBodyLarge();
                    TextComposable.text(nameText, null, 0L, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 196608, 0, 65502);
                    long fileSize = packet.getFileSize();
                    // Divides by 1024 while the size is at least 1024, up to GB at most. For
                    // example, 1536 gives "1.5 KB", 500 gives "500.0 B", and 2^41 bytes stays in
                    // GB as "2048.0 GB". A negative size never enters the loop and stays in B.
                    String[] units = {"B", "KB", "MB", "GB"};
                    double size = fileSize;
                    int unitIndex = 0;
                    while (size >= 1024.0d && unitIndex < 3) {
                        size /= 1024.0d;
                        unitIndex++;
                    }
                    // Formats with one decimal place; String.format without a Locale uses the
                    // default locale, so the decimal separator follows it.
                    Object[] sizeArgs = {String.format("%.1f %s", Arrays.copyOf(new Object[]{Double.valueOf(size), units[unitIndex]}, 2))};
                    String sizeText = StringResources.at(R.string.file_viewer_size, sizeArgs, composer);
                    TextStyle sizeStyle = OC.o(composer).getBodyMedium();
                    long sizeColor = SchemeColors.onSurfaceVariant(OC.m(composer));
                    TextComposable.text(sizeText, null, sizeColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sizeStyle, composer, 0, 0, 65530);
                    // The MIME type string is shown as given by the packet, in bodyMedium and the
                    // onSurfaceVariant color, like the size line.
                    String typeText = StringResources.at(R.string.file_viewer_type, new Object[]{packet.getMimeType()}, composer);
                    TextStyle typeStyle = OC.o(composer).getBodyMedium();
                    long typeColor = SchemeColors.onSurfaceVariant(OC.m(composer));
                    TextComposable.text(typeText, null, typeColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typeStyle, composer, 0, 0, 65530);
                    // Closes the details column; the outer column stays open for the spacer and
                    // the button row.
                    composer.endNode();
                    SpacerKt.Spacer(androidx.compose.foundation.layout.d.e(modifierCompanion, spacing), composer, 0);
                    Modifier rowModifier = androidx.compose.foundation.layout.d.d(modifierCompanion, 1.0f);
                    // The button row uses R9.h(12) between children, OC.o for vertical alignment,
                    // and the full-width modifier from the line above.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(R9.h(12), OC.o, composer, 6);
                    int rowKey = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = Closeables.is(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.idx(composer, setMeasurePolicy, rowPolicy);
                    LittleEndianReader.idx(composer, setLocalMap, rowLocalMap);
                    if (composer.getInserting() || !hT.m(composer.rememberedValue(), rowKey)) {
                        Strings2.v(rowKey, composer, rowKey, setCompoundKey);
                    }
                    LittleEndianReader.idx(composer, setModifier, rowMaterialized);
                    // The save action is cached in a replace group and rebuilt only when one of
                    // its captured inputs changes.
                    composer.startReplaceGroup(-1224400529);
                    CoroutineScope navController = (CoroutineScope) nav;
                    boolean changedNav = composer.changedInstance(navController);
                    Function2 clickAction = (Function2) clickHandler;
                    // Uses non-short-circuit | so every changed()/changedInstance() call runs each
                    // time, which keeps the composer's slot reads in the same order on every
                    // recomposition.
                    boolean changedAny = changedNav | composer.changed(clickAction) | composer.changedInstance(packet);
                    Function0 dismiss = this.dismissAction;
                    boolean changed2 = changedAny | composer.changed(dismiss);
                    Context viewContext = (Context) contextRef;
                    boolean changed3 = changed2 | composer.changedInstance(viewContext);
                    String fileTitle = this.title;
                    boolean changed4 = changed3 | composer.changed(fileTitle);
                    Object remembered = composer.rememberedValue();
                    // visibleState is not among the compared inputs, so a new MutableState alone
                    // does not rebuild the cached action.
                    if (changed4 || remembered == empty) {
                        // The card casts visibleState to MutableState here, so this case needs the
                        // state type set by the first constructor.
                        remembered = new FileViewerSaveAction(navController, dismiss, clickAction, (MutableState) state, viewContext, packet, fileTitle);
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered value is cast back to Function0 and used as the first
                    // button's onClick.
                    Function0 openAction = (Function0) remembered;
                    composer.endReplaceGroup();
                    Modifier buttonModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                    PaddingValues buttonPadding = Wh.b_2;
                    long openColor = SchemeColors.primary(OC.m(composer));
                    // Both buttons get the same weight(1.0f) modifier, so they are sized alike
                    // within the 12-spaced row.
                    ButtonKt.Button(openAction, buttonModifier, false, null, Wh.b(openColor, 0L, 0L, 0L, composer, 14), null, null, null, null, FileViewerButtonLabels.b, composer, 805306368, 492);
                    long dismissColor = SchemeColors.secondary(OC.m(composer));
                    // The second button calls dismissAction directly, uses the scheme's secondary
                    // color, and takes its label from FileViewerButtonLabels.c.
                    ButtonKt.Button(dismiss, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), false, null, Wh.b(dismissColor, 0L, 0L, 0L, composer, 14), null, null, null, null, FileViewerButtonLabels.c, composer, 805306368, 492);
                    // The two endNode calls close the button row and then the outer card column,
                    // in the reverse of their opening order.
                    composer.endNode();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
	}

    /**
     * Constructor for the item branches. The list goes into filePacket, the color scheme into
     * navState, the icon callback into context and the map into visibleState, matching the casts
     * in cases 0 and 1.
     */
    public FileViewerContent(List list, String str, ColorScheme navValue, Function1 clickCallback, Function1 iconCallback, Map map, Function0 dismissAction, int caseIndex) {
        this.caseIndex = caseIndex;
        this.filePacket = list;
        this.title = str;
        this.navState = navValue;
        this.onClick = clickCallback;
        this.context = iconCallback;
        this.visibleState = map;
        this.dismissAction = dismissAction;
    }

}
