/*
 * Composable body of a modal bottom sheet. It emits one outer node with a column measure policy,
 * padded by the insets that the content lambda returns and wrapped with a block remembered from
 * the sheet state. When a drag handle is present, it is drawn first inside a centred box. That box
 * carries a semantics block built from three localized descriptions and the captured dismiss,
 * expand and scope objects. The windowInsets slot then emits into the same column. Remembered
 * lambdas are rebuilt only when one of their inputs changes.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

import com.torrara.noghteha.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ModalBottomSheetContent extends Lambda implements Function2 {
    /**
     * Invoked with the composer to get the InsetsModifier applied as padding, not to draw content.
     */
    public final Function2 content;
    public final Animator2 sheetState;
    public final Function2 dragHandle;
    public final SheetConfig onDismissRequest;
    public final ValueSupplier onExpandRequest;
    public final Handleable scope;
    /**
     * Composable slot invoked last, with SheetDefaults.INSTANCE as its first argument; it emits
     * into the outer column after the handle.
     */
    public final ComposableLambdaImpl windowInsets;

    public ModalBottomSheetContent(Function2 function2, Animator2 animator2, Function2 function22, SheetConfig sheetCom, ValueSupplier valueSupplier, Handleable handleable, ComposableLambdaImpl actionHandle) {
        super(2);
        this.content = function2;
        this.sheetState = animator2;
        this.dragHandle = function22;
        this.onDismissRequest = sheetCom;
        this.onExpandRequest = valueSupplier;
        this.scope = handleable;
        this.windowInsets = actionHandle;
    }

    @Override
    public final Object invoke(Object i2, Object i) {
        Composer composer = (Composer) i2;
        // Skips all work when the low two bits of the flags equal 2 and composer.getSkipping() agrees.
        if ((((Number) i).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier$iv$iv = androidx.compose.foundation.layout.d.d(Modifier.Companion, 1.0F);
            Integer $dirty = 0;
            Modifier modifier = InsetsPadding.applyPadding(modifier$iv$iv, (InsetsModifier) this.content.invoke(composer, $dirty));
            Animator2 sheetState = this.sheetState;
            // Remember pattern: the block built from sheetState is kept across recompositions and
            // rebuilt only when sheetState is a different instance or nothing is stored yet (the
            // slot holds the empty marker).
            boolean changed = composer.changedInstance(sheetState);
            Object str = composer.rememberedValue();
            EmptyValue no_change = ComposerEmpty.empty;
            if (changed || str == no_change) {
                str = new SheetStateLambda(25, sheetState);
                composer.updateRememberedValue(str);
            }
            Modifier nd = androidx.compose.ui.graphics.b.b(modifier, (Function1) str);
            // Column policy with Top arrangement and START_BIAS_2 alignment.
            ColumnPolicy nm = ColumnLayout.columnPolicy(SpacingArrangements.Top, ImageUtils.START_BIAS_2, composer, 0);
            // Key hash and locals are read before the node starts because the setters below apply
            // them to that node.
            int nk = composer.getCompoundKeyHash();
            CompositionLocalMap uk = composer.getCurrentCompositionLocalMap();
            Modifier nc = Closeables.is(composer, nd);
            ComposeUiNode.Companion.getClass();
            Function0 onh = ComposeUiNodeSetters.nodeFactory;
            // A new node is created while inserting, otherwise the existing one is reused; the
            // endNode at the end of this branch closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(onh);
            } else {
                composer.useNode();
            }
            Function2 ost = ComposeUiNodeSetters.setMeasurePolicy;
            LittleEndianReader.idx(composer, ost, nm);
            Function2 onf = ComposeUiNodeSetters.setLocals;
            LittleEndianReader.idx(composer, onf, uk);
            Function2 on2 = ComposeUiNodeSetters.setKeyHash;
            // The key-hash setter goes through Strings2.v and runs only under this condition,
            // while the other three setters run on every pass.
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), nk)) {
                Strings2.v(nk, composer, nk, on2);
            }
            Function2 compositeVal = ComposeUiNodeSetters.setModifier;
            LittleEndianReader.idx(composer, compositeVal, nc);
            SheetDefaults sheetDefaults = SheetDefaults.INSTANCE;
            // The group opened here is closed by endReplaceGroup below, whether or not a drag handle is
            // drawn.
            composer.startReplaceGroup(-1636564008);
            Function2 dragHandle = this.dragHandle;
            if (dragHandle != null) {
                // The descriptions take part in the change check below, so a different string
                // rebuilds the semantics block.
                String s = SpacerComposable.loadString(R.string.m3c_bottom_sheet_collapse_description, composer);
                String onh3 = SpacerComposable.loadString(R.string.m3c_bottom_sheet_dismiss_description, composer);
                String onh4 = SpacerComposable.loadString(R.string.m3c_bottom_sheet_expand_description, composer);
                HorizontalBias centerBias = ImageUtils.CENTER_BIAS_2;
                HorizontalAlignElement horizontalAlignElement = new HorizontalAlignElement(centerBias);
                SheetConfig onDismissRequest = this.onDismissRequest;
                // Bitwise | rather than || makes every changed() call run, so the composer records
                // each input on every pass; short-circuiting would skip some and misalign the
                // stored values.
                boolean dirty = composer.changed(onDismissRequest) | composer.changed(onh3);
                ValueSupplier onExpandRequest = this.onExpandRequest;
                boolean dirty2 = dirty | composer.changed(onExpandRequest) | composer.changed(onh4);
                Handleable scope = this.scope;
                boolean dirty3 = dirty2 | composer.changedInstance(scope) | composer.changed(s);
                Object semanticsBlock = composer.rememberedValue();
                if (dirty3 || semanticsBlock == no_change) {
                    semanticsBlock = new MultiModeLambda(onDismissRequest, onh3, onh4, s, onExpandRequest, scope, 1);
                    composer.updateRememberedValue(semanticsBlock);
                }

                // Centred with CENTER_BIAS_2 and carrying the remembered semantics block.
                Modifier nf2 = SemanticsModifiers.withSemantics(horizontalAlignElement, true, (Function1) semanticsBlock);

                // Box policy aligned TOP_START that holds the handle.
                MeasurePolicy boxMeasurePolicy = BoxLayout.boxPolicy(ImageUtils.TOP_START, false);
                int nk2 = composer.getCompoundKeyHash();
                CompositionLocalMap borderEntry = composer.getCurrentCompositionLocalMap();
                Modifier modifier22 = Closeables.is(composer, nf2);
                // Nested node for the handle box, built with the same factory and setters as the
                // outer column and closed right after the handle is drawn.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(onh);
                } else {
                    composer.useNode();
                }

                LittleEndianReader.idx(composer, ost, boxMeasurePolicy);
                LittleEndianReader.idx(composer, onf, borderEntry);
                if (composer.getInserting() || !hT.m(composer.rememberedValue(), nk2)) {
                    Strings2.v(nk2, composer, nk2, on2);
                }

                LittleEndianReader.idx(composer, compositeVal, modifier22);
                // The handle draws inside the box node with 0 as its changed flags.
                dragHandle.invoke(composer, 0);
                composer.endNode();
            }
            composer.endReplaceGroup();
            Integer winIns = 6;
            // Runs after the handle group closes and before the outer endNode, so whatever the
            // slot emits is a child of the column, after the handle.
            windowInsets.invoke(sheetDefaults, composer, winIns);
            // Closes the column node opened by the first startReusableNode.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
