/*
 * Composable lambda with three bodies chosen by kind. Kind 0 shows chat content inside an animated
 * visibility scope, kind 1 draws a bordered card item holding the symbol input content, and any
 * other kind draws the permission flow screen padded by window insets. All eleven captured values
 * are stored as Object fields and cast per kind, so a field means something different in each
 * body. The constructors fill the fields and invoke only reads them, and each body returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.content.Context;

import androidx.compose.ui.Modifier;

import com.torrara.noghteha.MainActivity;
import com.torrara.noghteha.MainViewModel;
import com.torrara.noghteha.ui.ChatViewModel;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeLambdaBlock implements ThreeArgFunction {
    /**
     * Selects the body in invoke: 0, 1, or any other value for the default body.
     */
    public final int kind;
    /**
     * Each field is cast in invoke to a type that depends on kind, so its name need not match its
     * content.
     */
    public final Object scope;
    public final Object state;
    public final Object coordinator;
    public final Object stateFlow;
    public final Object context;
    public final Object lifecycle;
    public final Object navigator;
    public final Object activity;
    public final Object colorsState;
    public final Object themeState;
    public final Object visibilityState;

    /**
     * Fixes kind to 1 and takes typed arguments in the same order the kind 1 body passes them to
     * SymbolInputContent.
     */
    public ComposeLambdaBlock(Handleable scope, SheetConfig state, ConnectionScope coordinator, MutableState stateFlow, Context context, PanelController lifecycle, BottomSheetState navigator, ValueSupplier activity, MutableState colorsState, MutableState themeState, MutableState visibilityState) {
        this.kind = 1;
        this.scope = scope;
        this.state = state;
        this.coordinator = coordinator;
        this.stateFlow = stateFlow;
        this.context = context;
        this.lifecycle = lifecycle;
        this.navigator = navigator;
        this.activity = activity;
        this.colorsState = colorsState;
        this.themeState = themeState;
        this.visibilityState = visibilityState;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        Unit unit = Unit.INSTANCE;
        Object state = this.state;
        Object scope = this.scope;
        Object coordinator = this.coordinator;
        Object visibilityState = this.visibilityState;
        Object themeState = this.themeState;
        Object colorsState = this.colorsState;
        Object navigator = this.navigator;
        Object lifecycle = this.lifecycle;
        Object context = this.context;
        Object stateFlow = this.stateFlow;
        Object activity = this.activity;
        switch (this.kind) {
            case 0: {
                VisibilityScope visibilityScope = (VisibilityScope) arg0;
                Composer c = (Composer) arg1;
                ((Number) arg2).intValue();
                NullChecks.checkParameter(visibilityScope, "$this$AnimatedVisibility");
                // startReplaceGroup and endReplaceGroup must stay paired around the remember step
                // below.
                c.startReplaceGroup(5004770);
                OneArgFunction onClick = (OneArgFunction) state;
                boolean changed = c.changed(onClick);
                Object remembered = c.rememberedValue();
                // The wrapper is rebuilt only when onClick has changed since the last composition
                // or nothing was remembered yet, so recompositions with the same onClick reuse the
                // same EnumArgInvoker.
                if (changed || remembered == RememberSentinel.EMPTY) {
                    remembered = new EnumArgInvoker(6, onClick);
                    c.updateRememberedValue(remembered);
                }
                ValueSupplier onReply = (ValueSupplier) remembered;
                c.endReplaceGroup();
                Modifier fillElement = androidx.compose.foundation.layout.d.d;
                // Here coordinator is the list, stateFlow the set, context, lifecycle and
                // navigator the three strings, and the last three fields the maps.
                ChatComposables.ChatContent((ChatViewModel) scope, (ValueSupplier) activity, onReply, fillElement, (List) coordinator, (Set) stateFlow, (String) context, (String) lifecycle, (String) navigator, (Map) colorsState, (Map) themeState, (Map) visibilityState, c, 3072, 0);
                return unit;
            }
            case 1: {
                ItemScope itemScope = (ItemScope) arg0;
                Composer c2 = (Composer) arg1;
                int changedFlags = ((Number) arg2).intValue();
                NullChecks.checkParameter(itemScope, "$this$item");
                // The body runs unless the flags masked with 17 equal exactly 16 and the composer
                // allows skipping. For example, flags 16 while skipping jump to the group end,
                // while flags 17 always redraw.
                if (((changedFlags & 17) != 16) || !c2.getSkipping()) {
                    long color = Palette.defaultColor;
                    // The card border comes from the current ShapeLocals value, so it follows
                    // whatever shape set is provided above this item.
                    ModifierColors border = ((ShapeSet) c2.consume(ShapeLocals.current)).cardShape;
                    Modifier modifier = androidx.compose.foundation.layout.b.l(androidx.compose.foundation.layout.d.d(Modifier.Companion, 1.0f), 24, 2);
                    // The card content is a composable lambda that receives all eleven captured
                    // values unchanged, in the order of the first constructor.
                    BorderBoxKt.drawBorder(modifier, border, color, 0L, 0.0f, 0.0f, null, FileIconUtils.composableLambda(-742905583, new SymbolInputContent((Handleable) scope, (SheetConfig) state, (ConnectionScope) coordinator, (MutableState) stateFlow, (Context) context, (PanelController) lifecycle, (BottomSheetState) navigator, (ValueSupplier) activity, (MutableState) colorsState, (MutableState) themeState, (MutableState) visibilityState), c2), c2, 12583302, 120);
                } else {
                    c2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                InsetPadding padding = (InsetPadding) arg0;
                Composer c3 = (Composer) arg1;
                int changedFlags3 = ((Number) arg2).intValue();
                NullChecks.checkParameter(padding, "$unused$var$");
                // Same skip rule as kind 1: masked flags of exactly 16 with skipping allowed skip
                // the body.
                if (((changedFlags3 & 17) != 16) || !c3.getSkipping()) {
                    Modifier fillElement = androidx.compose.foundation.layout.d.d;
                    WeakHashMap insetsCache = InsetsRegistry.cache;
                    // The insets come from the object CompositionHelper returns for this composer.
                    Modifier modifier = InsetsModifiers.windowInsetsPadding(fillElement, CompositionHelper.getViewRecomposer(c3).insets);
                    int stable = MainActivity.stable;
                    // activity must be a MainActivity here, because the cast fails with
                    // ClassCastException otherwise, and both view models come from it.
                    MainActivity mainActivity = (MainActivity) activity;
                    MainViewModel mainViewModel = mainActivity.getMainViewModel();
                    ChatViewModel chatViewModel = mainActivity.getChatViewModel();
                    // Reading each MutableState during composition ties this body to those states,
                    // so a change to any of the seven values recomposes the screen with the new
                    // reading.
                    BluetoothStatus bluetoothStatus = (BluetoothStatus) ((MutableState) stateFlow).getValue();
                    PermissionInfo permissionInfo = (PermissionInfo) ((MutableState) context).getValue();
                    ServiceStatus serviceStatus = (ServiceStatus) ((MutableState) lifecycle).getValue();
                    String statusText = (String) ((MutableState) navigator).getValue();
                    boolean showImportKeyDialog = (Boolean) ((MutableState) colorsState).getValue();
                    boolean backgroundGranted = (Boolean) ((MutableState) themeState).getValue();
                    boolean showBackgroundLocationPrompt = (Boolean) ((MutableState) visibilityState).getValue();
                    BuilderOptions builderOptions = (BuilderOptions) coordinator;
                    StringResources.PermissionFlowScreen((NavigationHolder) scope, modifier, mainViewModel, chatViewModel, (OnboardingFlowDependencies) state, builderOptions, bluetoothStatus, permissionInfo, serviceStatus, statusText, showImportKeyDialog, backgroundGranted, showBackgroundLocationPrompt, c3, 0, 0);
                } else {
                    c3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * General constructor that takes kind last. Its parameter order puts activity second, unlike
     * the kind 1 constructor.
     */
    public ComposeLambdaBlock(Object scope, Object activity, Object state, Object coordinator, Object stateFlow, Object context, Object lifecycle, Object navigator, Object colorsState, Object themeState, Object visibilityState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.activity = activity;
        this.state = state;
        this.coordinator = coordinator;
        this.stateFlow = stateFlow;
        this.context = context;
        this.lifecycle = lifecycle;
        this.navigator = navigator;
        this.colorsState = colorsState;
        this.themeState = themeState;
        this.visibilityState = visibilityState;
    }
}
