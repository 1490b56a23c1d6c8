/*
 * Bundles many unrelated two-argument functions in one class. invoke switches on caseId and casts
 * both arguments and delegate to the types that branch expects, so a delegate or argument of
 * another type throws ClassCastException. The branches align offsets packed into longs, merge
 * snapshot change sets, launch a fling, choose bottom-sheet anchors, check saveable lists, update
 * paging hints, run Compose groups, fold modifiers and test rectangles. Only the Function2
 * constructor fixes caseId, at 8; the other constructor takes any id.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import androidx.compose.material3.SheetValue;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

public final class DispatchLambda extends Lambda implements Function2 {
    /**
     * Chooses the branch of invoke. 0 through 17 each have their own case, and any other value,
     * such as 18 or -1, runs the default alignment branch.
     */
    public final int caseId;
    public final Object delegate;

    public DispatchLambda(int n, Object o) {
        super(2);
        this.caseId = n;
        this.delegate = o;
    }

    public DispatchLambda(Function2 function) {
        super(2);
        this.caseId = 8;
        // The cast requires function to be a Lambda; otherwise construction throws
        // ClassCastException.
        this.delegate = (Lambda) function;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.caseId) {
            default: {
                // Default branch: aligns the high 32-bit half of the packed value with
                // HorizontalBias and returns the result in the high half, with a zero low half.
                long packed = ((Packed) object).packedValue;
                Layout2 layout = (Layout2) object2;
                // Shift binds tighter than & and |, so the expression is align(...) << 32 with
                // nothing added. Example: a high half of 100 and align returning 50 give a pair of
                // 50 and 0.
                long value = (long) ((HorizontalBias) this.delegate).align(0, (int) (packed >> 32), layout) << 32 | 0 & 0xFFFFFFFFL;
                return new PackedPair(value);
            }
            case 16: {
                long packed = ((Packed) object).packedValue;
                Layout2 layout = (Layout2) object2;
                // Mirror of the default branch for the low half: Bias1D aligns the low 32 bits and
                // the result goes in the low half. The high half is 0 and layout is unused.
                long value = (long) 0 << 32 | 0xFFFFFFFFL & ((Bias1D) this.delegate).align(0, (int) (packed & 0xFFFFFFFFL));
                return new PackedPair(value);
            }
            case 17: {
                long packed = ((Packed) object).packedValue;
                Layout2 layout = (Layout2) object2;
                // The whole packed value goes to LongFunction.align, and its long result is
                // wrapped as is.
                long value = ((LongFunction) this.delegate).align(0L, packed, layout);
                return new PackedPair(value);
            }
            case 15: {
                // Queues a change set on StateRef.pending without taking a lock.
                Set set = (Set) object;
                Inspector inspector = (Inspector) object2;
                while (true) {
                    StateRef stateRef = (StateRef) this.delegate;
                    AtomicReference pending = stateRef.pending;
                    Object current = pending.get();
                    Collection collection;
                    // pending holds null, one Set, or a List of Sets. null becomes the new set
                    // itself, a Set becomes a two-element list, and a List gets the set appended,
                    // so three calls starting from null leave a list of three sets.
                    if (current == null) {
                        collection = (Collection) set;
                    } else if (current instanceof Set) {
                        collection = ArgumentMap.listOf(new Set[]{(Set) current, set});
                    } else {
                        if (!(current instanceof List)) {
                            // Any other value in pending is an error: it is logged and
                            // IllegalStateFail is thrown.
                            Log2.error("Unexpected notification");
                            throw new IllegalStateFail(0);
                        }
                        collection = ListOps.plus((Collection) current, LazyItemSource.singletonListOf(set));
                    }
                    // Retry only while no other thread has replaced the pending value.
                    do {
                        // If the reference changed since it was read, the outer loop rebuilds
                        // collection from the new value, so no concurrently queued set is lost.
                        if (pending.compareAndSet(current, collection)) {
                            // The scheduler receives a Block(11, stateRef) only when
                            // StateRef.tryRequest returns true; otherwise the set just waits in
                            // pending.
                            if (StateRef.tryRequest(stateRef)) {
                                Block block = new Block(11, stateRef);
                                ((Function1) stateRef.scheduler).invoke(block);
                            }
                            return Unit.INSTANCE;
                        }
                    } while (pending.get() == current);
                }
            }
            case 14: {
                Set set = (Set) object;
                Inspector inspector = (Inspector) object2;
                // Notifies the Channel once, with the whole set, if any element passes the filter.
                // An element passes when it is not a Filterable or when matchesFlag(4) is true. An
                // ObjectSetWrapper is read through its backing arrays instead of an iterator.
                if (set instanceof ObjectSetWrapper) {
                    ObjectSet objectSet = ((ObjectSetWrapper) set).set;
                    Object[] elements = objectSet.elements;
                    long[] metadata = objectSet.metadata;
                    // metadata holds one 64-bit word per group of eight slots. With four words,
                    // lastGroup is 2; a metadata array of one word gives -1 and the walk is
                    // skipped.
                    int lastGroup = metadata.length - 2;
                    // Walks the control bytes of the hash set and visits every occupied slot.
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // This gives 8 for every group before lastGroup and 7 for
                                // lastGroup itself, because ~(group - lastGroup) is negative only
                                // when the two are equal. The shorter count also ends the walk
                                // below.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // The low byte of word is the current slot's marker; a value
                                    // below 128 means the slot holds an element at index group * 8
                                    // + slot.
                                    if ((0xFFL & word) < 128L) {
                                        Object element = elements[(group << 3) + slot];
                                        if (!(element instanceof Filterable) || ((Filterable) element).matchesFlag(4)) {
                                            ((Channel) this.delegate).onChanged(set);
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    word >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    return Unit.INSTANCE;
                }
                Iterable iterable = (Iterable) set;
                // An empty Collection returns at once without notifying.
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    return Unit.INSTANCE;
                }
                Iterator iterator = iterable.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        // Elements that fail the filter are skipped. The first one that passes
                        // breaks out to the single onChanged call, and running out of elements
                        // returns without that call.
                        if (element instanceof Filterable && !((Filterable) element).matchesFlag(4)) {
                            continue;
                        }
                        break;
                    }
                    return Unit.INSTANCE;
                }
                ((Channel) this.delegate).onChanged(set);
                return Unit.INSTANCE;
            }
            case 13: {
                float first = ((Number) object).floatValue();
                float second = ((Number) object2).floatValue();
                Gesture gesture = (Gesture) this.delegate;
                // Starts FlingCoroutine with both floats in the gesture's scope and returns TRUE
                // straight away, without waiting for the fling.
                CoroutineLauncher.launch(gesture.getCoroutineScope(), null, null, new FlingCoroutine(gesture, first, second, null), 3);
                return Boolean.TRUE;
            }
            case 12: {
                Set set = (Set) object;
                Inspector inspector = (Inspector) object2;
                SnapshotHost host = (SnapshotHost) this.delegate;
                ResumableContinuation continuation;
                // Everything here runs under host.lock and only when the state is Idle or later in
                // its ordering. Elements that are not Filterable, or that pass matchesFlag(1), are
                // added to pendingChanges, and any waiting continuation is taken. In an earlier
                // state the set is dropped.
                synchronized (host.lock) {
                    if (((Lifecycle) host.state.getValue()).compareTo(Lifecycle.Idle) >= 0) {
                        ObjectSet changes = host.pendingChanges;
                        if (set instanceof ObjectSetWrapper) {
                            ObjectSet objectSet = ((ObjectSetWrapper) set).set;
                            Object[] elements = objectSet.elements;
                            long[] metadata = objectSet.metadata;
                            int lastGroup = metadata.length - 2;
                            // Walks the control bytes of the hash set and visits every occupied slot.
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long word = metadata[group];
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        // Same group walk as in the branch for caseId 14, but
                                        // every passing element is added instead of stopping at
                                        // the first one.
                                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            if ((0xFFL & word) < 128L) {
                                                Object element = elements[(group << 3) + slot];
                                                if (!(element instanceof Filterable) || ((Filterable) element).matchesFlag(1)) {
                                                    changes.add(element);
                                                }
                                            }
                                            word >>= 8;
                                        }
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            for (Object element : set) {
                                if (element instanceof Filterable && !((Filterable) element).matchesFlag(1)) {
                                    continue;
                                }
                                changes.add(element);
                            }
                        }
                        continuation = host.takeContinuation();
                    } else {
                        continuation = null;
                    }
                }
                // The continuation is resumed after the synchronized block ends, so resumed code
                // never runs while host.lock is held.
                if (continuation != null) {
                    ((ResumableContinuationImpl) continuation).resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ProducerScope scope = (ProducerScope) object;
                int index = ((Number) object2).intValue();
                ListState listState = (ListState) this.delegate;
                // The raw index goes through resolveIndex before it is stored in indexState; scope
                // is not used.
                int resolved = listState.resolveIndex(index);
                listState.indexState.setIntValue(resolved);
                return Unit.INSTANCE;
            }
            case 10: {
                long packed = ((Packed) object).packedValue;
                float size = FloatValue.toFloat(((FloatValue) object2).raw);
                SheetState sheetState = (SheetState) this.delegate;
                // Builds the sheet's anchor map from the size and the packed value, then picks a
                // target from the sheet's current value.
                SheetAnchorsLambda anchorsLambda = new SheetAnchorsLambda(size, packed, sheetState);
                Builder builder = new Builder();
                anchorsLambda.invoke(builder);
                Map anchors = builder.anchors;
                SheetAnchors sheetAnchors = new SheetAnchors(anchors);
                int ordinal = ((SheetValue) ((StateFlowImpl) sheetState.anchoredState.currentValue).getValue()).ordinal();
                SheetValue target = SheetValue.Hidden;
                // Ordinal 0 keeps Hidden. Ordinals 1 and 2 prefer PartiallyExpanded, then
                // Expanded, and fall back to Hidden when neither is anchored; any other ordinal
                // throws IllegalStateFail. Example: a current value of ordinal 1 with anchors for
                // only Hidden and Expanded gives Expanded.
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        throw new IllegalStateFail(0);
                    }
                    SheetValue candidate = SheetValue.PartiallyExpanded;
                    if (!anchors.containsKey(candidate)) {
                        candidate = SheetValue.Expanded;
                        if (anchors.containsKey(candidate)) {
                            target = candidate;
                        }
                    } else {
                        target = candidate;
                    }
                }
                // Returns the new anchors together with the chosen target.
                return new KeysetPair(sheetAnchors, target);
            }
            case 9: {
                Item item = (Item) object;
                // Only the Emitter2 value reaches CharRef.accept; the Item argument is unused.
                long value = ((Emitter2) object2).value;
                ((CharRef) this.delegate).accept(value);
                return Unit.INSTANCE;
            }
            case 8: {
                SaverScope scope = (SaverScope) object;
                // Runs the wrapped save lambda, then rejects the result if any non-null element
                // fails scope.checker. Null elements and a null checker skip the check.
                List list = (List) ((Function2) (Lambda) this.delegate).invoke(scope, object2);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object element = list.get(i);
                    if (element != null) {
                        SaveChecker checker = scope.checker;
                        if (checker != null && !checker.canBeSaved(element)) {
                            throw new IllegalArgumentException("item can't be saved");
                        }
                    }
                }
                // An empty list is saved as null; otherwise a new ArrayList copy is returned.
                return !list.isEmpty() ? new ArrayList<>(list) : null;
            }
            case 7: {
                HintPair prepend = (HintPair) object;
                HintPair append = (HintPair) object2;
                Intrinsics.checkNotNullParameter(prepend, "prependHint");
                Intrinsics.checkNotNullParameter(append, "appendHint");
                Hint previous = prepend.hint;
                LoadType loadType = LoadType.PREPEND;
                Hint hint = (Hint) this.delegate;
                // Each side is checked on its own against its stored hint. One hint may therefore
                // replace prepend, append, both or neither, and each replacement is emitted on
                // that side's flow.
                if (AppUtils.shouldPrioritize(hint, previous, loadType)) {
                    prepend.hint = hint;
                    prepend.flow.tryEmit(hint);
                }
                if (AppUtils.shouldPrioritize(hint, append.hint, LoadType.APPEND)) {
                    append.hint = hint;
                    append.flow.tryEmit(hint);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                // The start and end of the replace group must stay paired around the string
                // lookup.
                composer.startReplaceGroup(-1744780674);
                String text = StringResources.resolve(((Named) this.delegate).textId, composer);
                composer.endReplaceGroup(false);
                return text;
            }
            case 5: {
                Composer composer = (Composer) object;
                int changed = ((Number) object2).intValue();
                // The low two bits of changed decide whether the body runs: changed 2 passes 0 and
                // false, and changed 3 passes 1 and true.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // This slot has no content; running it fails with a NullPointerException.
                    throw null;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 4: {
                Modifier chain = (Modifier) object;
                Modifier element = (ModifierLocal) object2;
                // A DelegatingHolder becomes a real modifier: its three-argument factory is called
                // with Modifier.Companion, the composer held in delegate and 0, and the result is
                // materialized. Other elements join the chain unchanged.
                if (element instanceof DelegatingHolder) {
                    Function3 factory = ((DelegatingHolder) element).delegate;
                    MiscUtils.checkFunctionArity(3, factory);
                    Modifier empty = Modifier.Companion;
                    Integer changed = 0;
                    Composer composer = (Composer) this.delegate;
                    element = Closeables.materialize(composer, (Modifier) factory.invoke(empty, composer, changed));
                }
                return chain.then(element);
            }
            case 3: {
                ExitState from = (ExitState) object;
                ExitState to = (ExitState) object2;
                ExitState postExit = ExitState.PostExit;
                // True only while both states are PostExit and the destination's transition has
                // not finished.
                return from == postExit && to == postExit && !((ResolvedDestination) this.delegate).transitionState.finished;
            }
            case 2: {
                RectF first = (RectF) object;
                RectF second = (RectF) object2;
                Rect2 rect = ErrorHandler.toRect(first);
                Rect2 other = ErrorHandler.toRect(second);
                boolean result;
                // kind 21 tests whether the two rectangles overlap; any other kind tests whether
                // the second rectangle contains the first one's center.
                switch (((KeySerializationDispatcher) this.delegate).kind) {
                    case 21:
                        result = rect.overlaps(other);
                        break;
                    default:
                        result = other.contains(rect.center());
                        break;
                }
                return result;
            }
            case 1: {
                int index = ((Number) object).intValue();
                ItemEntry entry = (ItemEntry) object2;
                ((IndexedHandler) this.delegate).handle(index, entry);
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer) object;
                int changed = ((Number) object2).intValue();
                // Renders the delegate's content with 0 when the composer says to execute;
                // otherwise skips the whole group.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((ItemContent) this.delegate).render(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
