/*
 * Groups static helpers used across the app with an abstract base for building Typefaces. The
 * Compose functions weightedItem and animatedPanels emit layout nodes through a Composer and hand
 * the restart scope an object holding their arguments. Relay URLs go through normalizeRelayHost,
 * which feeds normalizeRelaySet and filterNonDefaultRelays, so relays are compared by lowercased
 * host rather than by raw string. scheduleWorkers enqueues background jobs, and initLocationNotes
 * fills in the notes manager once, guarded by the static initialized flag. Typeface subclasses
 * implement the two abstract factories and can reuse the temp-file loaders and findBestMatch.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.torrara.noghteha.R;
import com.torrara.noghteha.workers.MessageCleanupWorker;
import com.torrara.noghteha.workers.RelayDirectoryUpdateWorker;
import com.torrara.noghteha.workers.StaleDataCleanupWorker;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.TextStyle;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.lifecycle.LegacySavedStateHandleController;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandleController;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class NotesHelper {
    /**
     * Set true by initLocationNotes only after its setup finishes. It is volatile so a write on
     * one thread is visible to reads on other threads.
     */
    public static volatile boolean initialized;
    /**
     * Lazy cache, filled by getNotificationsIcon on its first call and returned directly
     * afterwards.
     */
    public static ImageVector notificationsIcon;
    public static ImageVector cachedIcon;
    public static ImageVector cachedIconAlt;

    public NotesHelper() {
        new ConcurrentHashMap<>();
    }

    /**
     * The low bits of i carry per-argument change state: bits 1-2 for str and bits 4-5 for
     * valueSupplier. When the caller leaves them zero, 4 or 2 (and 32 or 16) is picked from the
     * boolean results of composer.changed(str) and composer.changedInstance(valueSupplier).
     */
    public static final void weightedItem(String str, Function0 valueSupplier, Composer composer, int i) {
        // This restart group must be closed by the endRestartGroup call at the end. Both the skip
        // branch and the full branch fall through to that call, so the groups stay balanced.
        composer = composer.startRestartGroup(-770412562);
        int flags;
        if ((i & 6) == 0) {
            flags = (composer.changed(str) ? 4 : 2) | i;
        } else {
            flags = i;
        }
        // Worked case: with i = 0 and both arguments unchanged, flags = 2 and dirty = 2 | 16 = 18,
        // which is exactly the value the skip test below looks for.
        int dirty = (i & 0x30) == 0 ? flags | (composer.changedInstance(valueSupplier) ? 32 : 16) : flags;
        // 0x13 masks bit 0 plus the "2" and "16" bits. The body is skipped only when bit 0 is
        // clear, both arguments report 2 and 16, and composer.getSkipping() returns true.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // This scheme supplies the background tint, the icon color and the text color, and it
            // is passed to the button's content lambda.
            ColorScheme colors = (ColorScheme) composer.consume(AppColorsFactory.localColors);
            Modifier.Companion companion = Modifier.Companion;
            // The background color is the scheme's primary color with its alpha replaced by 0.1.
            Modifier background = androidx.compose.foundation.b.c(androidx.compose.foundation.layout.d.d(companion, 1.0F),
                    ColorMath.copyAlpha(0.1F, 14, SchemeColors.primary(colors)), CornerShapes.itemShape);
            // The same 8 is passed to the modifier call below and to spacedBy. That keeps the gap
            // between row children equal to it.
            float weightedSpacer = 8;
            Modifier padded = androidx.compose.foundation.layout.b.l(background, 16, weightedSpacer);
            Alignment.Vertical center = OC.p;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(weightedSpacer),
                    center, composer, 54);
            // The key hash and composition locals are captured before the node is created or
            // reused, then written into the node through the ComposeUiNodeSetters slots.
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = Closeables.materialize(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNodeSetters.factory;
            composer.startReusableNode();
            // A new node is created only while inserting. On recomposition the node already at
            // this position is reused instead.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The measure policy, locals, key hash and modifier are applied in this order on every
            // full run, whether the node is new or reused.
            BitMask.update(composer, ComposeUiNodeSetters.setMeasurePolicy, rowMeasurePolicy);
            BitMask.update(composer, ComposeUiNodeSetters.setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNodeSetters.setKeyHash;
            // The key hash is written only while composer.getInserting() is set or when the stored value
            // differs, so an unchanged hash costs no write.
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), compositeKeyHash)) {
                Strings2.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
            }
            BitMask.update(composer, ComposeUiNodeSetters.setModifier, materializeModifier);
            // Warning icon with a null content description, tinted with the primary color.
            IconComposables.icon(WarningKt.getWarning(Icons.Filled.INSTANCE), null, androidx.compose.foundation.layout.d.k(companion, 14),
                    SchemeColors.primary(colors), composer, 432, 0);
            TextStyle textStyle = ((Typography) composer.consume(LocalColors.typography)).getBodyMedium();
            if (!(1.0F > 0.0)) {
                Checks.illegalArgument("invalid weight; must be greater than zero");
            }
            // A weight of 1.0 with fill set lets the text take the row space left after the icon
            // and the button. The mask dirty & 0xe forwards str's change bits 1-3 unchanged.
            TextComposable.text(str, new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), SchemeColors.primary(colors), 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, dirty & 0xe, 0, 65528);
            // This replace group brackets the optional button, so the button can appear or
            // disappear between compositions without shifting the slots of its siblings.
            composer.startReplaceGroup(-77782650);
            // A null valueSupplier leaves the row with no button.
            if (valueSupplier != null) {
                // The expression dirty >> 3 & 0xe moves valueSupplier's bits 4-5 down to bits 1-2,
                // the position iconButton reads for its first argument. For example, 32 becomes 4.
                ClickableButton.iconButton(valueSupplier, androidx.compose.foundation.layout.d.k(companion, 24), false, null,
                        null, (Function2) ComposableLambdaKt.rememberComposableLambda(1813353802, true, new ClickableLabel(1, colors), composer, 54), composer,
                        dirty >> 3 & 0xe | 0x30030, 28);
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        // When a scope comes back, it receives a WeightedItemUpdate built from the original str,
        // valueSupplier and i, for a later restart.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new WeightedItemUpdate(str, valueSupplier, i, 2));
        }
    }

    public static final void animatedPanels(Modifier modifier, Composer composer, int i) {
        composer = composer.startRestartGroup(2091318579);
        Modifier content;
        // The check forces bits 1-2 on and then tests bits 0-1. With i = 0, (6 & 3) == 2, so
        // skipping depends only on composer.getSkipping(); any i with bit 0 set gives 3 and never
        // skips.
        if (((i | 6) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // When the body is skipped, the passed modifier is kept so that the restart object
            // receives it.
            content = modifier;
        } else {
            // On a full run the passed modifier is replaced by Modifier.Companion, so layout
            // starts from an empty modifier whatever the argument was.
            content = Modifier.Companion;
            // These two flow-backed flags decide whether each panel may show at all. The saved
            // local states below can still hold a panel back.
            State notesVisibleState = LazyItemSource.collectAsStateWithLifecycle(PanelFlows.notesVisible, composer);
            State mapVisibleState = LazyItemSource.collectAsStateWithLifecycle(PanelFlows.mapVisible, composer);
            Object[] keys = new Object[0];
            // The provider object is created only when the slot still holds
            // ComposerConstants.empty, that is on first composition. Later runs reuse the same
            // instance.
            composer.startReplaceGroup(1849434622);
            Object value = composer.rememberedValue();
            Object empty = ComposerConstants.empty;
            if (value == empty) {
                value = new DefaultValueProvider(7);
                composer.updateRememberedValue(value);
            }
            Function0 panelClickHandler = (Function0) value;
            composer.endReplaceGroup();
            // The remembered provider and an empty key array go to rememberSaved. The resulting
            // MutableState is read as a Boolean below.
            MutableState notesState = (MutableState) SaveableStates.rememberSaved(keys, null, panelClickHandler, composer, 3072, 6);
            Object[] keys2 = new Object[0];
            composer.startReplaceGroup(1849434622);
            Object value2 = composer.rememberedValue();
            if (value2 == empty) {
                value2 = new DefaultValueProvider(8);
                composer.updateRememberedValue(value2);
            }
            Function0 panelClickHandler2 = (Function0) value2;
            composer.endReplaceGroup();
            MutableState mapState = (MutableState) SaveableStates.rememberSaved(keys2, null, panelClickHandler2, composer, 3072, 6);
            Modifier filled = androidx.compose.foundation.layout.d.d(content, 1.0F);
            // Children are stacked from the top in a column that fills the width.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), OC.r, composer, 0);
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = Closeables.materialize(composer, filled);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNodeSetters.factory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            BitMask.update(composer, ComposeUiNodeSetters.setMeasurePolicy, columnPolicy);
            BitMask.update(composer, ComposeUiNodeSetters.setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNodeSetters.setKeyHash;
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), compositeKeyHash)) {
                Strings2.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
            }
            BitMask.update(composer, ComposeUiNodeSetters.setModifier, materializeModifier);
            // The notes panel shows only when its flow says visible and mapState is false. For
            // example, notesVisible true with mapState true hides it.
            boolean showNotes = (Boolean) notesVisibleState.getValue() && !(Boolean) mapState.getValue();
            // The notes content receives mapState, the same state whose true value hides this
            // panel. The enter and exit transitions are each two parts joined with plus.
            androidx.compose.animation.c.d(showNotes, null,
                    Transitions.enter().plus(Transitions.enterWith(null, 3)),
                    Transitions.exit().plus(Transitions.exitWith(null, 3)), null,
                    ComposableLambdaKt.rememberComposableLambda(-151175387, true, new ContentSlot(mapState, 4), composer, 54), composer, 1600518, 18);
            // This mirrors the notes rule: the map panel needs its flow true and notesState false.
            boolean showMap = (Boolean) mapVisibleState.getValue() && !(Boolean) notesState.getValue();
            // The map content receives notesState, the state whose true value hides the map.
            androidx.compose.animation.c.d(showMap, null,
                    Transitions.enter().plus(Transitions.enterWith(null, 3)),
                    Transitions.exit().plus(Transitions.exitWith(null, 3)), null,
                    ComposableLambdaKt.rememberComposableLambda(-1187600882, true, new ContentSlot(notesState, 5), composer, 54), composer, 1600518, 18);
            composer.endNode();
        }
        // The restart object captures content. After a full run that is Modifier.Companion, not
        // the original modifier argument.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PanelsUpdate(content, i, 1));
        }
    }

    public static final RoundRect buildShape(float a, float b, float c, float d, long cornerRadius) {
        // Split the packed radius into its two float halves and pack them again.
        float x = Float.intBitsToFloat((int) (cornerRadius >> 32));
        float y = Float.intBitsToFloat((int) (cornerRadius & 0xffffffffL));
        // The 0xffffffffL mask stops y's sign bit from spreading into the high half when the int
        // is widened to long. That leaves x in the high 32 bits and y in the low 32.
        long radius = (long) Float.floatToRawIntBits(x) << 32 | 0xffffffffL & Float.floatToRawIntBits(y);
        // All four corners receive one radius. The result therefore passes isUniform only when x
        // and y have identical bits.
        return RoundRects.create(a, b, c, d, radius, radius, radius, radius);
    }

    public static final void attachSavedStateRegistry(ViewModel entryMap, SavedStateRegistry registry, Lifecycle lifecycle) {
        hT.s(registry, "registry");
        hT.s(lifecycle, "lifecycle");
        // The controller is read from the ViewModel under this fixed tag. A missing controller, or
        // one already attached, leaves the registry and the lifecycle untouched.
        SavedStateHandleController savedStateHandleController = (SavedStateHandleController) entryMap.getCloseable("androidx.lifecycle.savedstate.vm.tag");
        if (savedStateHandleController != null && !savedStateHandleController.isAttached()) {
            savedStateHandleController.attachToLifecycle(registry, lifecycle);
            // At INITIALIZED, or at STARTED and above, OnRecreation is registered with the
            // registry at once. Otherwise the work is handed to a RegistryObserver added to the
            // lifecycle.
            if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED || lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                registry.runOnNextRecreation(LegacySavedStateHandleController.OnRecreation.class);
            } else {
                lifecycle.addObserver(new RegistryObserver(lifecycle, registry));
            }
        }
    }

    public static void requireSet(Object object, Class cls) {
        if (object == null) {
            // The message carries the class's canonical name, so the failure names the required
            // type that was left unset.
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static void checkProvidesNonNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static final Flow asFlow(Function2 block) {
        // FlowKt.flow builds a cold flow, so block runs again on every collection. The result is
        // then passed through AppUtils.withBuffer.
        Flow coroutineBlock = FlowKt.flow(block);
        return AppUtils.withBuffer(coroutineBlock, -2);
    }

    public static byte[] randomBytes(int size) {
        ThreadLocal holder = RandomHolder.secureRandom;
        byte[] bArr = new byte[size];
        ((SecureRandom) RandomHolder.secureRandom.get()).nextBytes(bArr);
        return bArr;
    }

    public static List filterNonDefaultRelays(List fullRelays, List defaultRelays) {
        hT.s(defaultRelays, "defaultRelays");
        // Defaults are reduced to normalized hosts, so differences in case or trailing dots in the
        // host do not stop a default relay from being recognised.
        HashSet defaultSet = normalizeRelaySet(defaultRelays);
        ArrayList filtered = new ArrayList<>();
        for (Object relay : fullRelays) {
            String host = normalizeRelayHost((String) relay);
            // Entries whose host cannot be parsed are dropped along with default ones. The list
            // keeps the original URL strings, not the normalized hosts.
            if (host != null && !defaultSet.contains(host)) {
                filtered.add(relay);
            }
        }
        // Deduplication runs on the original strings, so two URLs that share a host but differ
        // elsewhere both stay. ListOps.take is then given 5.
        return ListOps.take(ListOps.distinct(ListOps.toList(filtered)), 5);
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    public static final boolean intsEqual(int i, int i2) {
        return i == i2;
    }

    public static final void setPair(OperationStack writer, int index1, Object value1, int index2, Object value2) {
        // Both writes use one base offset computed once from the writer, so index1 and index2 are
        // relative to the same point in k.
        int base = writer.l - writer.g[writer.h - 1].c;
        Object[] k = writer.k;
        k[index1 + base] = value1;
        k[base + index2] = value2;
    }

    public static final void setViewModelStoreOwner(View view, ViewModelStoreOwner viewModelStoreOwner) {
        hT.s(view, "<this>");
        // The owner is stored as a view tag, so findViewModelStoreOwner can reach it from this
        // view or from any view below it.
        view.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner);
    }

    public static final ViewModelStoreOwner findViewModelStoreOwner(View view) {
        hT.s(view, "<this>");
        // Walks from the view up through its parents and returns the first tag that is a
        // ViewModelStoreOwner; tags of other types are passed over. The walk ends with null once
        // parentOf yields something that is not a View.
        while (view != null) {
            Object tag = view.getTag(R.id.view_tree_view_model_store_owner);
            ViewModelStoreOwner viewModelStoreOwner = tag instanceof ViewModelStoreOwner ? (ViewModelStoreOwner) tag : null;
            if (viewModelStoreOwner != null) {
                return viewModelStoreOwner;
            }
            ViewParent parent = DpValue.parentOf(view);
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static final Rect measureText(TextPaint textPaint, CharSequence text, int start, int end) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // Starting at start - 1 makes a span that begins exactly at start count as a
            // transition. If the first transition is end, no metric-affecting span touches the
            // range and the plain path below is used.
            if (spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class) != end) {
                Rect bounds = new Rect();
                Rect tmpRect = new Rect();
                TextPaint tmpPaint = new TextPaint();
                int next;
                // Each piece between span transitions is measured with a fresh copy of the base
                // paint, altered only by that piece's spans, so styles never leak from one piece
                // into the next.
                for (int i = start; i < end; i = next) {
                    next = spanned.nextSpanTransition(i, end, MetricAffectingSpan.class);
                    MetricAffectingSpan[] spans = spanned.getSpans(i, next, MetricAffectingSpan.class);
                    tmpPaint.set(textPaint);
                    for (MetricAffectingSpan span : spans) {
                        // Zero-length spans are ignored so they cannot change the measure state.
                        if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                            span.updateMeasureState(tmpPaint);
                        }
                    }
                    // API 29 added getTextBounds for a CharSequence; older levels need a String.
                    // The span effects were already applied to tmpPaint, so styling still counts.
                    if (Build.VERSION.SDK_INT >= 29) {
                        tmpPaint.getTextBounds(text, i, next, tmpRect);
                    } else {
                        tmpPaint.getTextBounds(text.toString(), i, next, tmpRect);
                    }
                    // bounds starts at all zeros, so left stays 0, right accumulates piece widths,
                    // and top and bottom only move outward from 0. For example, pieces 10 and 15
                    // wide give right = 25.
                    int right = bounds.right;
                    bounds.right = tmpRect.width() + right;
                    bounds.top = Math.min(bounds.top, tmpRect.top);
                    bounds.bottom = Math.max(bounds.bottom, tmpRect.bottom);
                }
                return bounds;
            }
        }
        // Plain path, used for text that is not Spanned or a range without metric-affecting spans.
        Rect rect = new Rect();
        if (Build.VERSION.SDK_INT >= 29) {
            textPaint.getTextBounds(text, start, end, rect);
        } else {
            textPaint.getTextBounds(text.toString(), start, end, rect);
        }
        return rect;
    }

    public static final MonotonicFrameClock requireMonotonicFrameClock(CoroutineContext context) {
        MonotonicFrameClock monotonicFrameClock = (MonotonicFrameClock) context.get(OC.ret);
        // Throws instead of returning null, so callers always get a usable clock or an exception.
        if (monotonicFrameClock == null) {
            throw new IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.");
        }
        return monotonicFrameClock;
    }

    public static final long scaleAlpha(float alpha, long color) {
        // NaN or an alpha of 1 or more returns color unchanged. Otherwise the color's own alpha is
        // multiplied: an alpha of 0.8 scaled by 0.5 becomes 0.4.
        if (Float.isNaN(alpha) || alpha >= 1.0f) {
            return color;
        }
        return ColorMath.copyAlpha(ColorMath.alpha(color) * alpha, 14, color);
    }

    public static final ImageVector getNotificationsIcon() {
        ImageVector imageVector = notificationsIcon;
        if (imageVector != null) {
            return imageVector;
        }
        ImageVector.Builder builder = ImageVectorBuilder.create("Filled.Notifications", false);
        int fillType = ImageVectorDefaults.defaultFillType;
        SolidColor fill = ColorKt.solidColor(ColorKt.defaultColor);
        // Two closed subpaths follow. The first is a small piece spanning x 10 to 14 between y 20
        // and 22; the second is the body from y 2.5 down to 19, widening to x 4 to 20 at its base.
        PathBuilder path = Strings2.startPath(12.0f, 22.0f);
        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        path.horizontalLineToRelative(-4.0f);
        path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
        path.close();
        path.moveTo(18.0f, 16.0f);
        path.verticalLineToRelative(-5.0f);
        path.curveToRelative(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f);
        path.lineTo(13.5f, 4.0f);
        path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f);
        path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f);
        path.verticalLineToRelative(0.68f);
        path.curveTo(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f);
        path.verticalLineToRelative(5.0f);
        path.lineToRelative(-2.0f, 2.0f);
        path.verticalLineToRelative(1.0f);
        path.horizontalLineToRelative(16.0f);
        path.verticalLineToRelative(-1.0f);
        path.lineToRelative(-2.0f, -2.0f);
        path.close();
        ImageVectorBuilder.addPath(builder, path.getNodes(), fill);
        return notificationsIcon = builder.build();
    }

    public static final boolean isUniform(RoundRect radii) {
        long cornerRadius = RoundRects.topLeft(radii);
        // True only when the top-left radius has equal x and y bits and the other three corners
        // hold the very same packed value. Because raw bits are compared, 0.0 and -0.0 count as
        // different.
        return (cornerRadius >>> 32) == (cornerRadius & 4294967295L) && cornerRadius == RoundRects.topRight(radii)
                && cornerRadius == RoundRects.bottomRight(radii) && cornerRadius == RoundRects.bottomLeft(radii);
    }

    public static final Object lookup(SemanticsConfiguration receiver, SemanticsPropertyKey key) {
        Object value = SemanticsConfigurationKt.getOrNull(receiver, key);
        // Returns the stored value for key, or null when the configuration has none.
        return value != null ? value : null;
    }

    public static final void setSlot(OperationStack writer, int index, Object value) {
        // Same base-offset addressing as setPair, for a single slot.
        writer.k[(writer.l - writer.g[writer.h - 1].c) + index] = value;
    }

    public static final boolean hasSpanOfType(Spanned spanned, Class type) {
        // Starting at -1 lets a span at index 0 count. Empty text gives false, because the first
        // transition then equals the length of 0.
        return spanned.nextSpanTransition(-1, spanned.length(), type) != spanned.length();
    }

    public static String normalizeRelayHost(String relayUrl) {
        hT.s(relayUrl, "relayUrl");
        String normalized = null;
        try {
            // URI parsing extracts the host. A string with no authority part has a null host and
            // returns null, and a malformed URI throws into the catch below.
            String host = new URI(StringUtil.trim(relayUrl).toString()).getHost();
            if (host == null) {
                return null;
            }
            // Drop trailing dots from the host.
            int last = host.length() - 1;
            while (last >= 0 && host.charAt(last) == '.') {
                last--;
            }
            // Example: a host ending in "Relay.Example.." is cut to "Relay.Example" here. A host
            // made only of dots becomes empty and ends up as null.
            CharSequence trimmed = last >= 0 ? host.subSequence(0, last + 1) : "";
            // Locale.ROOT keeps the lowercasing independent of the device language, for example
            // for the Turkish dotted i.
            String lower = trimmed.toString().toLowerCase(Locale.ROOT);
            hT.r(lower, "toLowerCase(...)");
            if (lower.length() != 0) {
                normalized = lower;
            }
        } catch (Exception e) {
        }
        // null covers a missing host, an empty result and any parse exception; callers drop such
        // entries.
        return normalized;
    }

    public static HashSet normalizeRelaySet(Collection relayUrls) {
        hT.s(relayUrls, "relayUrls");
        // Hosts that normalize to null are skipped, and equal hosts collapse into one entry.
        HashSet set = new HashSet<>();
        for (String relayUrl : (Iterable<String>) relayUrls) {
            String host = normalizeRelayHost(relayUrl);
            if (host != null) {
                set.add(host);
            }
        }
        return set;
    }

    public static final int extractBits(int value, int bitOffset) {
        // Returns the 5 bits starting at bitOffset. For example, value 108 (binary 1101100) with
        // offset 2 gives 27 (binary 11011). The mask also removes sign bits from an arithmetic
        // shift.
        return (value >> bitOffset) & 31;
    }

    public static void scheduleWorkers(Context context) {
        hT.s(context, "context");
        // Each job is enqueued under a unique name with KEEP, so calling this again leaves an
        // already scheduled job and its timing as they are.
        WorkManager workManager = WorkManager.getInstance(context);
        Set triggers = ListOps.toSet(new LinkedHashSet<>());
        // Positional Constraints arguments: the network type, then charging, idle, battery-not-low
        // and storage-not-low flags, two -1 trigger delays and the empty trigger set. Only
        // battery-not-low is required, and only the network type differs between the three jobs.
        Constraints networkConstraint = new Constraints(NetworkType.CONNECTED, false, false, true, false, -1L, -1L, triggers);
        TimeUnit hours = TimeUnit.HOURS;
        // Message cleanup runs every 6 hours on any connected network; its tag matches its unique
        // name.
        PeriodicWorkRequest.Builder cleanupRequest = new PeriodicWorkRequest.Builder(MessageCleanupWorker.class, 6L, hours);
        cleanupRequest.setConstraints(networkConstraint);
        cleanupRequest.addTag("message_cleanup");
        workManager.enqueueUniquePeriodicWork("message_cleanup", ExistingPeriodicWorkPolicy.KEEP, cleanupRequest.build());
        Set triggers2 = ListOps.toSet(new LinkedHashSet<>());
        Constraints networkConstraint2 = new Constraints(NetworkType.UNMETERED, false, false, true, false, -1L, -1L, triggers2);
        TimeUnit days = TimeUnit.DAYS;
        // The relay directory refresh runs once a day and only on an unmetered network.
        PeriodicWorkRequest.Builder relayRequest = new PeriodicWorkRequest.Builder(RelayDirectoryUpdateWorker.class, 1L, days);
        relayRequest.setConstraints(networkConstraint2);
        relayRequest.addTag("relay_directory_update");
        workManager.enqueueUniquePeriodicWork("relay_directory_update", ExistingPeriodicWorkPolicy.KEEP, relayRequest.build());
        Set triggers3 = ListOps.toSet(new LinkedHashSet<>());
        Constraints networkConstraint3 = new Constraints(NetworkType.CONNECTED, false, false, true, false, -1L, -1L, triggers3);
        // Stale data cleanup runs every 4 hours on any connected network.
        PeriodicWorkRequest.Builder staleRequest = new PeriodicWorkRequest.Builder(StaleDataCleanupWorker.class, 4L, hours);
        staleRequest.setConstraints(networkConstraint3);
        staleRequest.addTag("stale_data_cleanup");
        workManager.enqueueUniquePeriodicWork("stale_data_cleanup", ExistingPeriodicWorkPolicy.KEEP, staleRequest.build());
    }

    public static boolean initLocationNotes(Context context) {
        boolean success = false;
        hT.s(context, "context");
        // Once a call has succeeded, later calls return true without touching the manager again.
        if (initialized) {
            return true;
        }
        try {
            NotesViewModel manager = NotesViewModel.lock.getRelayRegistry();
            LambdaDispatcher eventListenerFactory = new LambdaDispatcher(4, context);
            ContextCallback registryHandlerFactory = new ContextCallback(context, 0);
            SwitchFunction2 installerHandlerFactory = new SwitchFunction2(1, context);
            ContextCallback installHandlerFactory = new ContextCallback(context, 1);
            TinkEncryptedPreferences prefs;
            try {
                ConcurrentHashMap instances = TinkEncryptedPreferences.instances;
                // A failure to open the encrypted preferences is not rethrown. prefs becomes null
                // and the manager runs on defaults.
                prefs = TinkEncryptedPreferences.getInstance(context, "location_notes_prefs");
            } catch (Exception e) {
                hT.s("Failed to create encrypted prefs, using defaults (no plaintext fallback): " + e.getMessage(),
                        "msg");
                prefs = null;
            }
            manager.encryptedPrefs = prefs;
            // geohash_precision defaults to 6 both when the key is missing and when prefs is null.
            manager.maxGeohashLength = prefs != null ? prefs.getInt("geohash_precision", 6) : 6;
            manager.repository = eventListenerFactory;
            manager.unsubscribe = registryHandlerFactory;
            manager.geoLocator = installerHandlerFactory;
            manager.onUpdate = installHandlerFactory;
            // initialized is set only after every field is assigned. An exception before this
            // point leaves it false, so a later call starts over.
            initialized = true;
            success = true;
        } catch (Exception e) {
            // Any exception is logged and reported as false instead of being thrown to the caller.
            Logger.error("Failed to initialize Location Notes Manager: ", e.getMessage(), "LocationNotesInitializer", e);
        }
        return success;
    }

    public Typeface createTypefaceFromFontInfo(Context context, List fonts, int style) {
        // This base version always throws IllegalStateException; a subclass must override it to
        // return a Typeface.
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createTypefaceFromStream(Context context, InputStream inputStream) {
        // The font is copied to a temp file because Typeface.createFromFile takes a path. Without
        // a temp file no Typeface is produced.
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(tmpFile, inputStream)) {
                Typeface createFromFile = Typeface.createFromFile(tmpFile.getPath());
                // The temp file is deleted on every path once a temp file exists. A
                // RuntimeException maps to null, and any other Throwable is rethrown after the
                // delete.
                tmpFile.delete();
                return createFromFile;
            }
            tmpFile.delete();
            return null;
        } catch (RuntimeException e) {
            tmpFile.delete();
            return null;
        } catch (Throwable th) {
            tmpFile.delete();
            throw th;
        }
    }

    public Typeface createTypefaceFromResource(Context context, Resources res, int resId, String path, int style) {
        // Same temp-file flow as createTypefaceFromStream, but the bytes are copied from resource
        // resId.
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(tmpFile, res, resId)) {
                Typeface createFromFile = Typeface.createFromFile(tmpFile.getPath());
                tmpFile.delete();
                return createFromFile;
            }
            tmpFile.delete();
            return null;
        } catch (RuntimeException e) {
            tmpFile.delete();
            return null;
        } catch (Throwable th) {
            tmpFile.delete();
            throw th;
        }
    }

    public FontsContractCompat.FontInfo findBestMatch(FontsContractCompat.FontInfo[] array, int style) {
        new PrefsHelper(15);
        // Style bit 0 (bold) targets weight 700 instead of 400, and bit 1 (italic) sets the wanted
        // slant.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetSlant = (style & 2) != 0;
        FontsContractCompat.FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontsContractCompat.FontInfo font : array) {
            // Weight distance counts double and a slant mismatch adds 1, so weight dominates. For
            // target 700 upright, a 400 italic scores 601 and a 600 italic 201, so the 600 italic
            // wins. Only a strictly lower score replaces best, so ties keep the earlier font.
            int score = (Math.abs(font.getWeight() - targetWeight) * 2) + (font.isItalic() == targetSlant ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        // An empty array returns null.
        return best;
    }

    public abstract Typeface createTypeface(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry fontRequest, Resources resources, int i);

    public abstract Typeface createTypefaceFromInfo(Context context, FontsContractCompat.FontInfo[] fontInfoArr, int i);
}
