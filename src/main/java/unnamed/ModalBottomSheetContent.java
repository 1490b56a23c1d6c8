package unnamed;

import androidx.compose.foundation.layout.HorizontalAlignElement;

import com.torrara.noghteha.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Body of a modal bottom sheet. It lays out a column padded by insets from content, an optional
 * centered drag handle with dismiss, expand and collapse semantics, and a window-insets section.
 */
public final class ModalBottomSheetContent extends Lambda implements Function2 {
    public final Function2 content;
    public final Animator2 sheetState;
    public final Function2 dragHandle;
    public final SheetConfig onDismissRequest;
    public final ValueSupplier onExpandRequest;
    public final Handleable scope;
    public final ActionHandle windowInsets;

    public ModalBottomSheetContent(Function2 function2, Animator2 animator2, Function2 function22, SheetConfig sheetCom, ValueSupplier valueSupplier, Handleable handleable, ActionHandle actionHandle) {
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
        // Skips all work when the low two bits of the flags equal 2 and composer.init() agrees.
        if ((((Number) i).intValue() & 3) == 2 && composer.init()) {
            composer.idx();
        } else {
            Modifier modifier$iv$iv = androidx.compose.foundation.layout.d.d(Modifier.Companion, 1.0F);
            Integer $dirty = 0;
            Modifier modifier = InsetsPadding.applyPadding(modifier$iv$iv, (InsetsModifier) this.content.invoke(composer, $dirty));
            Animator2 sheetState = this.sheetState;
            boolean changed = composer.j(sheetState);
            Object str = composer.tmp();
            EmptyValue no_change = ComposerEmpty.empty;
            // Rebuilds the lambda only when sheetState changed or nothing is stored yet. Otherwise
            // the cached instance is reused and the modifier stays stable.
            if (changed || str == no_change) {
                str = new SheetStateLambda(25, sheetState);
                composer.str(str);
            }
            Modifier nd = androidx.compose.ui.graphics.b.b(modifier, (Function1) str);
            ColumnPolicy nm = ColumnLayout.columnPolicy(SpacingArrangements.Top, ImageUtils.START_BIAS_2, composer, 0);
            int nk = composer.ret;
            Ol0 uk = composer.n();
            Modifier nc = Closeables.is(composer, nd);
            zq.e.getClass();
            CodecConfig onh = ComposeUiNodeSetters.nodeFactory;
            composer.log();
            // res chooses between creating a node from the factory and reusing the existing one.
            // The same choice is repeated for the handle box below.
            if (composer.res) {
                composer.m(onh);
            } else {
                composer.map();
            }
            ComposeOp ost = ComposeUiNodeSetters.setMeasurePolicy;
            LittleEndianReader.idx(composer, ost, nm);
            ComposeOp onf = ComposeUiNodeSetters.setLocals;
            LittleEndianReader.idx(composer, onf, uk);
            ComposeOp on2 = ComposeUiNodeSetters.setKeyHash;
            // The key hash is written only while inserting or when the stored value differs from
            // nk.
            if (composer.res || !hT.m(composer.tmp(), nk)) {
                eo.v(nk, composer, nk, on2);
            }
            ComposeOp compositeVal = ComposeUiNodeSetters.setModifier;
            LittleEndianReader.idx(composer, compositeVal, nc);
            SheetDefaults sheetDefaults = SheetDefaults.INSTANCE;
            // The group opened here is closed by q(false) below, whether or not a drag handle is
            // drawn.
            composer.key(-1636564008);
            Function2 dragHandle = this.dragHandle;
            if (dragHandle != null) {
                String s = SpacerComposable.loadString(R.string.m3c_bottom_sheet_collapse_description, composer);
                String onh3 = SpacerComposable.loadString(R.string.m3c_bottom_sheet_dismiss_description, composer);
                String onh4 = SpacerComposable.loadString(R.string.m3c_bottom_sheet_expand_description, composer);
                HorizontalBias centerBias = ImageUtils.CENTER_BIAS_2;
                HorizontalAlignElement horizontalAlignElement = new HorizontalAlignElement(centerBias);
                SheetConfig onDismissRequest = this.onDismissRequest;
                boolean dirty = composer.h(onDismissRequest) | composer.h(onh3);
                ValueSupplier onExpandRequest = this.onExpandRequest;
                boolean dirty2 = dirty | composer.h(onExpandRequest) | composer.h(onh4);
                Handleable scope = this.scope;
                // The semantics lambda is rebuilt when any callback, any label or the scope
                // changes. Otherwise it would keep stale strings or callbacks.
                boolean dirty3 = dirty2 | composer.j(scope) | composer.h(s);
                Object semanticsBlock = composer.tmp();
                if (dirty3 || semanticsBlock == no_change) {
                    semanticsBlock = new MultiModeLambda(onDismissRequest, onh3, onh4, s, onExpandRequest, scope, 1);
                    composer.str(semanticsBlock);
                }

                Modifier nf2 = SemanticsModifiers.withSemantics(horizontalAlignElement, true, (Function1) semanticsBlock);

                MeasurePolicyResult boxMeasurePolicy = BoxLayout.boxPolicy(ImageUtils.TOP_START, false);
                int nk2 = composer.ret;
                Ol0 borderEntry = composer.n();
                Modifier modifier22 = Closeables.is(composer, nf2);
                composer.log();
                if (composer.res) {
                    composer.m(onh);
                } else {
                    composer.map();
                }

                LittleEndianReader.idx(composer, ost, boxMeasurePolicy);
                LittleEndianReader.idx(composer, onf, borderEntry);
                if (composer.res || !hT.m(composer.tmp(), nk2)) {
                    eo.v(nk2, composer, nk2, on2);
                }

                LittleEndianReader.idx(composer, compositeVal, modifier22);
                dragHandle.invoke(composer, 0);
                // Closes the box node that wraps the drag handle.
                composer.q(true);
            }
            composer.q(false);
            Integer winIns = 6;
            windowInsets.render(sheetDefaults, composer, winIns);
            // Closes the column node opened above.
            composer.q(true);
        }
        return Unit.INSTANCE;
    }
}
