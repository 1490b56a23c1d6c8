/*
 * Packs thirty two-argument Compose lambdas into one class. Each static instance carries an
 * opcode, and invoke switches on it to choose the behaviour. The behaviours are: setting
 * properties on a View looked up from a Runner or on the Runner itself, comparing nodes by a float
 * attribute, building a spring spec, testing exit states, computing a horizontal offset, joining
 * modifier-local names, and running or skipping composable content. The default opcode pushes
 * composition-local values into a Runner and walks its modifier chain. Every instance is built
 * with arity 2, and the only per-instance state is the final opcode.
 */
package unnamed;

import android.view.View;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.modifier.ModifierLocal;
import androidx.compose.ui.node.DelegatingNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

public final class ComposeOp extends Lambda implements Function2 {
    public static final ComposeOp COMPARE_BY_FLOAT_KEY = new ComposeOp(2, 0);
    public static final ComposeOp SET_UPDATE_BLOCK = new ComposeOp(2, 1);
    public static final ComposeOp SET_RELEASE_BLOCK = new ComposeOp(2, 2);
    public static final ComposeOp SET_MODIFIER = new ComposeOp(2, 3);
    public static final ComposeOp SET_DENSITY = new ComposeOp(2, 4);
    public static final ComposeOp SET_LIFECYCLE_OWNER = new ComposeOp(2, 5);
    public static final ComposeOp SET_SAVED_STATE_REGISTRY_OWNER = new ComposeOp(2, 6);
    public static final ComposeOp SET_LAYOUT_DIRECTION = new ComposeOp(2, 7);
    public static final ComposeOp SIZE_SPRING = new ComposeOp(2, 8);
    public static final ComposeOp BOTH_POST_EXIT = new ComposeOp(2, 9);
    public static final ComposeOp CENTER_OFFSET = new ComposeOp(2, 10);
    public static final ComposeOp JOIN_NAMES = new ComposeOp(2, 11);
    public static final ComposeOp EMPTY_CONTENT_12 = new ComposeOp(2, 12);
    public static final ComposeOp EMPTY_CONTENT_13 = new ComposeOp(2, 13);
    public static final ComposeOp SKIPPABLE_CONTENT_14 = new ComposeOp(2, 14);
    public static final ComposeOp EMPTY_CONTENT_15 = new ComposeOp(2, 15);
    public static final ComposeOp EMPTY_CONTENT_16 = new ComposeOp(2, 16);
    public static final ComposeOp DEFAULT_CONTENT_17 = new ComposeOp(2, 17);
    public static final ComposeOp DEFAULT_CONTENT_18 = new ComposeOp(2, 18);
    public static final ComposeOp SKIPPABLE_CONTENT_19 = new ComposeOp(2, 19);
    public static final ComposeOp SKIPPABLE_CONTENT_20 = new ComposeOp(2, 20);
    public static final ComposeOp SKIPPABLE_CONTENT_21 = new ComposeOp(2, 21);
    public static final ComposeOp SKIPPABLE_CONTENT_22 = new ComposeOp(2, 22);
    public static final ComposeOp SKIPPABLE_CONTENT_23 = new ComposeOp(2, 23);
    public static final ComposeOp EMPTY_CONTENT_24 = new ComposeOp(2, 24);
    public static final ComposeOp EMPTY_CONTENT_25 = new ComposeOp(2, 25);
    public static final ComposeOp IGNORE_INT = new ComposeOp(2, 26);
    public static final ComposeOp SET_SOURCE = new ComposeOp(2, 27);
    public static final ComposeOp SET_DESTINATION = new ComposeOp(2, 28);
    public static final ComposeOp SET_LOCAL_VALUES = new ComposeOp(2, 29);

    /**
     * Fixed at construction. Any value not matched by a case, including 29 (SET_LOCAL_VALUES),
     * runs the default branch.
     */
    public final int opcode;

    /**
     * arity goes to the Kotlin Lambda base as the declared parameter count.
     */
    public ComposeOp(int arity, int opcode) {
        super(arity);
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        // op is reused as scratch in case 7 to hold the View layout direction constant.
        int op = this.opcode;
        switch (op) {
            // Comparator for ScopeNode pairs. A missing FLOAT_KEY attribute counts as 0, and a
            // non-Number value throws ClassCastException. Float.compare orders NaN above
            // everything and -0.0 below 0.0. Example: attributes 2.5 and absent give compare(2.5,
            // 0) = 1.
            case 0: {
                ScopeNode first = (ScopeNode) v1;
                ScopeNode second = (ScopeNode) v2;
                Object value1 = first.info.properties.attr(ActionRunner.FLOAT_KEY);
                float metric1 = ((Number) (value1 == null ? Float.valueOf(0.0F) : value1)).floatValue();
                Object value2 = second.info.properties.attr(ActionRunner.FLOAT_KEY);
                float metric2 = ((Number) (value2 == null ? Float.valueOf(0.0F) : value2)).floatValue();
                return Float.compare(metric1, metric2);
            }
            // Cases 1 to 6 pass the Runner to androidx.compose.ui.viewinterop.b.c and call one
            // setter on the result with the second argument. Mismatched argument types throw
            // ClassCastException from the casts.
            case 1: {
                Runner update = (Runner) v1;
                Function1 block = (Function1) v2;
                androidx.compose.ui.viewinterop.b.c(update).setUpdateBlock(block);
                return Unit.INSTANCE;
            }
            case 2: {
                Runner update = (Runner) v1;
                Function1 block = (Function1) v2;
                androidx.compose.ui.viewinterop.b.c(update).setReleaseBlock(block);
                return Unit.INSTANCE;
            }
            case 3: {
                Runner update = (Runner) v1;
                Modifier modifier = (Modifier) v2;
                androidx.compose.ui.viewinterop.b.c(update).setModifier(modifier);
                return Unit.INSTANCE;
            }
            case 4: {
                Runner update = (Runner) v1;
                DampingConfig density = (DampingConfig) v2;
                androidx.compose.ui.viewinterop.b.c(update).setDensity(density);
                return Unit.INSTANCE;
            }
            case 5: {
                Runner update = (Runner) v1;
                StorageHolder lifecycleOwner = (StorageHolder) v2;
                androidx.compose.ui.viewinterop.b.c(update).setLifecycleOwner(lifecycleOwner);
                return Unit.INSTANCE;
            }
            case 6: {
                Runner update = (Runner) v1;
                StateHolder4 savedStateRegistryOwner = (StateHolder4) v2;
                androidx.compose.ui.viewinterop.b.c(update).setSavedStateRegistryOwner(savedStateRegistryOwner);
                return Unit.INSTANCE;
            }
            // Maps Env ordinal 0 to 0 (View.LAYOUT_DIRECTION_LTR) and ordinal 1 to 1
            // (LAYOUT_DIRECTION_RTL). Any other ordinal throws CancelSignal before the view is
            // changed.
            case 7: {
                Runner update = (Runner) v1;
                Env layoutDirection = (Env) v2;
                View view = androidx.compose.ui.viewinterop.b.c(update);
                switch (layoutDirection.ordinal()) {
                    case 0:
                        op = 0;
                        break;
                    case 1:
                        op = 1;
                        break;
                    default:
                        throw new CancelSignal(0);
                }
                view.setLayoutDirection(op);
                return Unit.INSTANCE;
            }
            // Both sizes are read only through the casts and do not affect the result. The result
            // is always spring(400f, 1 as the last argument) with a Packed value whose high and
            // low 32-bit halves are both 1, i.e. 0x0000000100000001.
            case 8: {
                long size = ((Packed) v1).value;
                long size2 = ((Packed) v2).value;
                long one = 1;
                return AnimationSpecs.spring(400.0F, new Packed(one & 0xffffffffL | one << 32), 1);
            }
            // True only when both arguments are the same ExitState reference and that reference is
            // PostExit.
            case 9: {
                Object obj = v1;
                return Boolean.valueOf(((ExitState) obj) == ((ExitState) v2) && ((ExitState) obj) == ExitState.PostExit);
            }
            // Ltr gives direction 1 and factor -1, so the result is round(0 * w / 2) = 0. Any
            // other Env gives factor 1 and round(w), so a width of 300 yields 300.
            case 10: {
                int direction3 = !((Env) v2).equals(Env.Ltr) ? -1 : 1;
                int totalWidthPx2 = ((Number) v1).intValue();
                float factor = -direction3;
                return Integer.valueOf(Math.round(((1.0f + factor) * (totalWidthPx2 / 2f))));
            }
            // Fold step for joining names. An empty accumulator yields just the local's toString;
            // otherwise ", " and the local are appended. Folding locals a and b from "" gives "a,
            // b".
            case 11: {
                String str = (String) v1;
                ModifierLocal modifierLocal = (ModifierLocal) v2;
                return str.length() == 0 ? modifierLocal.toString() : str + ", " + modifierLocal;
            }
            // The negated condition reduces to the same test used in the next branch: skip to the
            // group end only when (changed & 3) == 2 and the composer is skipping. For example,
            // changed 6 gives 6 & 3 = 2. Otherwise nothing is emitted.
            case 12:
            case 13:
            case 15:
            case 16:
            case 24:
            case 25: {
                Composer composer = (Composer) v1;
                int changed = ((Number) v2).intValue();
                if (!((changed & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23: {
                Composer composer = (Composer) v1;
                if ((((Number) v2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Uses the same skip test. When the group is not skipped, it emits
            // BiasedBoxWithConstraints with null and zero arguments and the flags value 196608,
            // passed as given.
            case 17:
            case 18: {
                Composer composer = (Composer) v1;
                if ((((Number) v2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MeasurePolicies.INSTANCE.BiasedBoxWithConstraints(null, 0.0F, 0.0F, null, 0L, composer, 196608);
                }
                return Unit.INSTANCE;
            }
            // The conversion only forces v2 to be a Number, throwing ClassCastException otherwise.
            // Its value is discarded.
            case 26:
                ((Number) v2).intValue();
                return Unit.INSTANCE;
            // Cases 27 and 28 call setters on the Runner itself rather than on a looked-up View.
            case 27: {
                Runner vue = (Runner) v1;
                MeasurePolicy policy = (MeasurePolicy) v2;
                vue.setSource(policy);
                return Unit.INSTANCE;
            }
            case 28: {
                Runner vue = (Runner) v1;
                Modifier modifier = (Modifier) v2;
                vue.setDestination(modifier);
                return Unit.INSTANCE;
            }
            // Stores the values as the Runner's target, then reads density, layout direction and
            // pointer input from them. The values object must also be a ProviderNode, or the cast
            // throws.
            default: {
                Runner vue = (Runner) v1;
                LocalValues values = (LocalValues) v2;
                ProviderNode node = (ProviderNode) values;

                vue.target = values;

                DampingConfig dc = (DampingConfig) CompositionLocalAccess.readCompositionLocal(node, CompositionLocals.DENSITY);
                vue.setDensity(dc);

                Env ld = (Env) CompositionLocalAccess.readCompositionLocal(node, CompositionLocals.LAYOUT_DIRECTION);
                NodeChain nodes = vue.nodeQueue;
                // Only a real change of layout direction triggers this work. The Runner is
                // invalidated, any parent is asked to relayout, the nodes are invalidated, and
                // each modifier node is notified from head to tail.
                if (vue.layoutDirection != ld) {
                    vue.layoutDirection = ld;
                    vue.invalidateLayout();

                    Runner parent = vue.getParent();
                    if (parent != null) parent.requestLayout();

                    vue.invalidateNodes();
                    for (Modifier.Node snode = nodes.head; null != snode; snode = snode.next) {
                        snode.onLayoutDirectionChanged();
                    }
                }

                PointerInput pi = (PointerInput) CompositionLocalAccess.readCompositionLocal(node, CompositionLocals.POINTER_INPUT);
                vue.setPointerInput(pi);

                Modifier.Node head = nodes.head;
                // The walk over the chain is skipped entirely when the head's aggregateMask lacks
                // bit 0x8000.
                if ((head.aggregateMask & 0x8000) != 0x0) {
                    for (; head != null; head = head.next) {
                        if ((head.kindMask & 0x8000) != 0x0) {
                            // Depth-first visit of matching nodes. For a delegating node, its
                            // delegate is detached if attached, or otherwise flagged needsUpdate.
                            // For a TransferBase, its matching children are visited next, with
                            // holder acting as an explicit stack.
                            ListenerList holder = null;

                            Modifier.Node cursor = head;
                            while (null != cursor) {
                                if (cursor instanceof DelegatingNode) {
                                    Modifier.Node delegate = cursor.node;
                                    if (delegate.isAttached) {
                                        NodeHelper.detach(delegate);
                                    } else {
                                        delegate.needsUpdate = true;
                                    }
                                } else if ((cursor.kindMask & 0x8000) != 0x0
                                    && cursor instanceof TransferBase) {

                                    TransferBase compact = (TransferBase) cursor;
                                    Modifier.Node child = compact.firstChild;

                                    // o counts matching children. The first becomes cursor. When a
                                    // second appears, the first is moved into holder, with the
                                    // stack allocated at capacity 16 on first use. So a single
                                    // matching child is followed without any allocation.
                                    int o = 0;
                                    while (child != null) {
                                        if ((child.kindMask & 0x8000) != 0x0) {
                                            o++;
                                            if (o == 1) {
                                                cursor = child;
                                            } else {
                                                if (holder == null)
                                                    holder = new ListenerList(new Modifier.Node[16]);

                                                if (cursor != null) {
                                                    holder.add(cursor);
                                                    cursor = null;
                                                }

                                                holder.add(child);
                                            }
                                        }
                                        child = child.next;
                                    }
                                    // continue keeps the single child as the next cursor.
                                    // Otherwise Launcher.pop(holder) supplies the next node, and
                                    // the inner loop ends when it yields null.
                                    if (o == 1) {
                                        continue;
                                    }
                                }
                                cursor = Launcher.pop(holder);
                            }
                        }
                        // Stops the outer scan as soon as a visited node's aggregateMask lacks bit
                        // 0x8000.
                        if ((head.aggregateMask & 0x8000) == 0x0) {
                            break;
                        }
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
