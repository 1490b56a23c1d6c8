/*
 * Runs one deferred task chosen by classId against the object held in target, so a single Runnable
 * type can be posted for many unrelated jobs. run switches on classId, casts target to the type
 * that branch expects and calls into it; classId 15 instead calls the private loadEmojiFont, which
 * takes the whole font load path from fetch to callback. Several branches clear a pending or
 * posted flag on their target, which lets the target schedule this task again. The classId 10
 * branch creates a classId 11 instance around a Job and registers it on the worker's future, so
 * the two branches cooperate: finishing that future cancels the constraint-tracking job.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 20 have their own branches and any other value falls
     * to the default branch, which treats target as a TextInputSession.
     */
    public final int classId;
    /**
     * Cast in run to the type the classId branch expects; pairing a classId with a target of
     * another type throws ClassCastException when run is called.
     */
    public final Object target;

    public DispatchRunnable(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    /**
     * Loads the emoji font and reports the outcome to loader.callback: onLoaded with the built
     * Registry on success, or onFailed with the Throwable from any step that throws. loader.finish
     * is called after either outcome.
     */
    private final void loadEmojiFont() {
        EmojiLoader loader = (EmojiLoader) this.target;
        Object lock = loader.lock;
        // Nothing is fetched when no callback is set at the start; this check holds the lock only
        // briefly, and the callback is read again under the lock before it is used.
        synchronized (lock) {
            if (loader.callback == null) {
                return;
            }
        }
        Throwable failure;
        try {
            FetchedFont font = loader.fetchFonts();
            int resultCode = font.resultCode;
            // A result code of 2 only takes and drops the lock before the check below, which then
            // throws because 2 is non-zero.
            if (resultCode == 2) {
                // Only acquires and releases the lock
                synchronized (loader.lock) {
                }
            }
            // Any non-zero code, for example 1, becomes a RuntimeException that the outer catch
            // turns into onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            Registry repo;
            try {
                int level = TraceGuard.level;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontHelper helper = loader.fontHelper;
                Context context = loader.context;
                helper.getClass();
                // createFromFontInfo takes an array, so the single fetched font is wrapped in a
                // one-element array and 0 is passed as the third argument.
                FetchedFont[] fonts = new FetchedFont[]{font};
                TypefaceBuilder builder = TypefaceFactory.impl;
                Tracing.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                // The font file is memory-mapped from the fetched font's uri so that its metadata
                // can be read; a null buffer or a null typeface both end the load with the same
                // exception.
                MappedByteBuffer buffer = LocationNotesUi.mapFile(loader.context, font.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                // This is a nested trace section inside the buildTypeface section: success closes
                // the inner section, then the outer one.
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    repo = new Registry(typeface, CoreUtils.readMetadata(buffer));
                } catch (Throwable error) {
                    int errorLevel = TraceGuard.level;
                    Trace.endSection();
                    throw error;
                }
                Trace.endSection();
            } catch (Throwable error) {
                int errorLevel = TraceGuard.level;
                Trace.endSection();
                throw error;
            }
            Trace.endSection();
            // The callback is read again under the lock and checked for null, so onLoaded is
            // called only if a callback is still set when the load completes.
            synchronized (loader.lock) {
                CallbackBase callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(repo);
                }
            }
            // finish runs on the success path and also at the end of the failure path below.
            loader.finish();
            return;
        } catch (Throwable error) {
            // Every Throwable from fetching, building or reading metadata ends up here, including
            // the RuntimeExceptions thrown above.
            failure = error;
        }
        synchronized (loader.lock) {
            CallbackBase callback = loader.callback;
            if (callback != null) {
                callback.onFailed(failure);
            }
        }
        loader.finish();
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                {
                    ((Block) this.target).execute();
                    return;
                }
            case 1:
                {
                    Options view = (Options) this.target;
                    // Cleared first, so another hover exit can be posted even if sending this one
                    // throws.
                    view.hoverExitPending = false;
                    MotionEvent event = view.hoverExitEvent;
                    Intrinsics.checkNotNull(event);
                    // 10 is MotionEvent.ACTION_HOVER_EXIT; a stored event that was changed to
                    // another action stops the task with an IllegalStateException instead of being
                    // sent.
                    if (event.getActionMasked() != 10) {
                        throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
                    }
                    view.sendMotionEvent(event);
                    return;
                }
            case 2:
                {
                    SemanticsUpdater updater = (SemanticsUpdater) this.target;
                    // Layout runs before the semantics check so that the check sees positions
                    // after measuring; each step has its own trace section, and finally ends it
                    // even when the step throws.
                    Trace.beginSection("measureAndLayout");
                    try {
                        updater.view.measureAndLayout(true);
                    } finally {
                        Trace.endSection();
                    }
                    Trace.beginSection("checkForSemanticsChanges");
                    try {
                        updater.checkChanges();
                    } finally {
                        Trace.endSection();
                    }
                    // Reset only after both steps have finished, so the flag stays set while they
                    // run and is left set if either step throws.
                    updater.checkPending = false;
                    return;
                }
            case 3:
                {
                    ContentCaptureTracker tracker = (ContentCaptureTracker) this.target;
                    // When the tracker is disabled nothing is done and pending stays as it is.
                    // Otherwise one pass sends disappear events, then text changes, then replaces
                    // previousNodes and previousRoot with snapshots of the current tree.
                    if (tracker.isEnabled()) {
                        Options view = tracker.view;
                        view.measureAndLayout(true);
                        MutableIntMap previous = tracker.previousNodes;
                        int[] previousKeys = previous.keys;
                        long[] previousMeta = previous.metadata;
                        // Groups 0 through metadata.length - 2 are scanned; for example, a
                        // metadata length of 3 scans groups 0 and 1, and a length below 2 skips
                        // the loop.
                        int previousLast = previousMeta.length - 2;
                        // Walks the occupied slots of each hash table group; nodes gone since the last pass
                        // get a disappear event
                        if (previousLast >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = previousMeta[group];
                                // A group whose metadata word gives this result is skipped as a
                                // whole, without testing its slots one by one.
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Gives 8 slots for every group before the last and 7 for the
                                    // last; for example, with previousLast 1, group 0 gives 8 - 0
                                    // = 8 and group 1 gives 8 - 1 = 7. A count other than 8 ends
                                    // the scan after that group.
                                    int slotCount = 8 - (~(group - previousLast) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // Each slot has one metadata byte, lowest byte first; a
                                        // byte below 128 marks an occupied slot, and the shift at
                                        // the end of the loop moves the next slot's byte into
                                        // place.
                                        if ((slots & 0xffL) < 128L) {
                                            // Keys are stored at group * 8 + slot; for example,
                                            // group 2, slot 5 reads key index 21.
                                            int id = previousKeys[(group << 3) + slot];
                                            // An id in the previous snapshot but missing from the
                                            // current nodes is taken to have gone, so a
                                            // VIEW_DISAPPEAR event with the tracker's timestamp is
                                            // queued.
                                            if (!tracker.currentNodes().contains(id)) {
                                                ArrayList pending = tracker.pendingEvents;
                                                long timestamp = tracker.timestamp;
                                                EventType type = EventType.VIEW_DISAPPEAR;
                                                pending.add(new CaptureEvent(id, timestamp, type, null));
                                                Unit unit = Unit.INSTANCE;
                                                // Unit is sent after every queued event, so a
                                                // consumer of events is signalled once for each
                                                // disappeared node.
                                                tracker.events.send(unit);
                                            }
                                        }
                                        slots >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == previousLast) {
                                    break;
                                }
                                group++;
                            }
                        }
                        // Compares the current tree with the previous root before text changes are
                        // checked.
                        tracker.compareNodes(view.getSemanticsOwner().rootNode(), tracker.previousRoot);
                        IntMap current = tracker.currentNodes();
                        int[] currentKeys = current.keys;
                        long[] currentMeta = current.metadata;
                        int currentLast = currentMeta.length - 2;
                        // Reports text changes of the nodes present now
                        if (currentLast >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = currentMeta[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slotCount = 8 - (~(group - currentLast) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            int id = currentKeys[(group << 3) + slot];
                                            // A null snapshot means the id was not present on the
                                            // last pass.
                                            NodeSnapshot before = (NodeSnapshot) previous.get(id);
                                            NodeEntry entry = (NodeEntry) current.get(id);
                                            SemanticsItem node;
                                            if (entry != null) {
                                                node = entry.node;
                                            } else {
                                                node = null;
                                            }
                                            // Every key of the current map must have an entry with
                                            // a node; a key without one throws a
                                            // NoSuchElementException.
                                            if (node == null) {
                                                throw ErrorFactory.noSuchElement("no value for specified key");
                                            }
                                            SemanticsScope config = node.config;
                                            int nodeId = node.id;
                                            PropertyMap properties = config.properties;
                                            // For a node with no earlier snapshot, its text is
                                            // sent as soon as its properties hold the text key,
                                            // with no comparison.
                                            if (before == null) {
                                                Object[] propertyKeys = properties.keys;
                                                long[] propertyMeta = properties.metadata;
                                                int propertyLast = propertyMeta.length - 2;
                                                if (propertyLast >= 0) {
                                                    int propertyGroup = 0;
                                                    while (true) {
                                                        long propertySlots = propertyMeta[propertyGroup];
                                                        if ((~propertySlots << 7 & propertySlots & 0x8080808080808080L)
                                                                != -9187201950435737472L) {
                                                            int propertySlotCount = 8 - (~(propertyGroup - propertyLast) >>> 31);
                                                            for (int propertySlot = 0; propertySlot < propertySlotCount; propertySlot++) {
                                                                if ((propertySlots & 0xffL) < 128L) {
                                                                    HandleInfo key = (HandleInfo) propertyKeys[(propertyGroup << 3) + propertySlot];
                                                                    HandleInfo textKey = ActionRunner.textKey;
                                                                    // Only the text key is of interest; every other
                                                                    // property key is skipped.
                                                                    if (Intrinsics.areEqual(key, textKey)) {
                                                                        Object value = properties.get(textKey);
                                                                        if (value == null) {
                                                                            value = null;
                                                                        }
                                                                        List texts = (List) value;
                                                                        // Only the first text in the list is reported; a
                                                                        // missing list or an empty one gives null, and
                                                                        // String.valueOf turns null into "null".
                                                                        tracker.sendTextChange(nodeId, String.valueOf(texts != null
                                                                                ? (AnnotatedText) ListHelpers.firstOrNull(texts) : null));
                                                                    }
                                                                }
                                                                propertySlots >>= 8;
                                                            }
                                                            if (propertySlotCount != 8) {
                                                                break;
                                                            }
                                                        }
                                                        if (propertyGroup == propertyLast) {
                                                            break;
                                                        }
                                                        propertyGroup++;
                                                    }
                                                }
                                            } else {
                                                // For a node seen before, the first text in the
                                                // snapshot's properties is compared with the first
                                                // text now.
                                                Object[] propertyKeys = properties.keys;
                                                long[] propertyMeta = properties.metadata;
                                                int propertyLast = propertyMeta.length - 2;
                                                if (propertyLast >= 0) {
                                                    int propertyGroup = 0;
                                                    while (true) {
                                                        long propertySlots = propertyMeta[propertyGroup];
                                                        if ((~propertySlots << 7 & propertySlots & 0x8080808080808080L)
                                                                != -9187201950435737472L) {
                                                            int propertySlotCount = 8 - (~(propertyGroup - propertyLast) >>> 31);
                                                            for (int propertySlot = 0; propertySlot < propertySlotCount; propertySlot++) {
                                                                if ((propertySlots & 0xffL) < 128L) {
                                                                    HandleInfo key = (HandleInfo) propertyKeys[(propertyGroup << 3) + propertySlot];
                                                                    HandleInfo textKey = ActionRunner.textKey;
                                                                    if (Intrinsics.areEqual(key, textKey)) {
                                                                        Object oldValue = before.config.properties.get(textKey);
                                                                        if (oldValue == null) {
                                                                            oldValue = null;
                                                                        }
                                                                        List oldTexts = (List) oldValue;
                                                                        AnnotatedText oldText = oldTexts != null
                                                                                ? (AnnotatedText) ListHelpers.firstOrNull(oldTexts) : null;
                                                                        Object newValue = properties.get(textKey);
                                                                        if (newValue == null) {
                                                                            newValue = null;
                                                                        }
                                                                        List newTexts = (List) newValue;
                                                                        AnnotatedText newText;
                                                                        if (newTexts != null) {
                                                                            newText = (AnnotatedText) ListHelpers.firstOrNull(newTexts);
                                                                        } else {
                                                                            newText = null;
                                                                        }
                                                                        // A change is sent only when old and new first texts
                                                                        // differ; for example, "a" to "ab" sends "ab", while
                                                                        // "a" to "a" sends nothing.
                                                                        if (!Intrinsics.areEqual(oldText, newText)) {
                                                                            tracker.sendTextChange(nodeId, String.valueOf(newText));
                                                                        }
                                                                    }
                                                                }
                                                                propertySlots >>= 8;
                                                            }
                                                            if (propertySlotCount != 8) {
                                                                break;
                                                            }
                                                        }
                                                        if (propertyGroup == propertyLast) {
                                                            break;
                                                        }
                                                        propertyGroup++;
                                                    }
                                                }
                                            }
                                        }
                                        slots >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == currentLast) {
                                    break;
                                }
                                group++;
                            }
                        }
                        // Snapshots are rebuilt from scratch, so nodes that disappeared on this
                        // pass are not carried into the next one.
                        previous.clear();
                        IntMap latest = tracker.currentNodes();
                        int[] latestKeys = latest.keys;
                        Object[] latestValues = latest.values;
                        long[] latestMeta = latest.metadata;
                        int latestLast = latestMeta.length - 2;
                        // Stores a snapshot of every current node for the next pass
                        if (latestLast >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = latestMeta[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slotCount = 8 - (~(group - latestLast) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            int index = (group << 3) + slot;
                                            int id = latestKeys[index];
                                            SemanticsItem node = ((NodeEntry) latestValues[index]).node;
                                            IntMap nodes = tracker.currentNodes();
                                            // Each snapshot is taken from the node and the current
                                            // node map, and becomes the "before" state for the
                                            // next pass.
                                            previous.put(id, new NodeSnapshot(node, nodes));
                                        }
                                        slots >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == latestLast) {
                                    break;
                                }
                                group++;
                            }
                        }
                        SemanticsItem root = view.getSemanticsOwner().rootNode();
                        IntMap nodes = tracker.currentNodes();
                        // Saved as the previous root for compareNodes on the next pass; pending is
                        // then cleared so another pass can be requested.
                        tracker.previousRoot = new NodeSnapshot(root, nodes);
                        tracker.pending = false;
                    }
                    return;
                }
            case 4:
                {
                    ((DeferredAction) this.target).perform();
                    return;
                }
            case 5:
                {
                    ((DeferredAction) this.target).perform();
                    return;
                }
            case 6:
                ((CarouselLayoutManager) this.target).buf();
                return;
            case 7:
                ((StateUpdater) this.target).update(true);
                return;
            case 8:
                {
                    BehaviorHistory history = (BehaviorHistory) this.target;
                    Runnable runnable = history.runnable;
                    // The stored runnable runs at most once: it is cleared after it runs, and if
                    // it throws the field stays set.
                    if (runnable != null) {
                        runnable.run();
                        history.runnable = null;
                    }
                    return;
                }
            case 9:
                AnimatorHost.runPending((AnimatorHost) this.target);
                return;
            case 10:
                {
                    // Runs the worker named in the input data only after its constraints are met.
                    // Every outcome is written to worker.l: NotFoundResult when there is no class
                    // name, the worker cannot be created or no WorkSpec exists for the id;
                    // CancelledResult when the constraints are not all met; otherwise the
                    // delegate's own result.
                    ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                    Intrinsics.checkNotNullParameter(worker, "this$0");
                    // Does nothing when worker.l already holds a cancelled value.
                    if (!(worker.l.value instanceof CancelledValue)) {
                        String className = null;
                        // A class name that is missing or not a String leaves className null,
                        // which then takes the same path as an empty name.
                        Object argument = worker.d.c.b.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                        if (argument instanceof String) {
                            className = (String) argument;
                        }
                        Intrinsics.checkNotNullExpressionValue(LoggerProvider.get(), "get()");
                        if (className != null && className.length() != 0) {
                            WorkerCreator creator = worker.d.g;
                            Context context = worker.c;
                            WorkerParameters parameters = worker.h;
                            creator.getClass();
                            // The created delegate is stored in worker.m before the null check,
                            // and the later delegate lookup reads this field.
                            if ((worker.m = WorkerCreator.createWorker(context, className, parameters)) == null) {
                                int level = LogTags.level;
                                ResultFuture future = worker.l;
                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                future.set(new NotFoundResult());
                            } else {
                                WorkManagerHolder manager = WorkManagerHolder.getInstance(worker.c);
                                WorkSpecDao dao = manager.database.workSpecDao();
                                String id = worker.d.b.toString();
                                Intrinsics.checkNotNullExpressionValue(id, "id.toString()");
                                // The WorkSpec is looked up by the work id; a missing row ends the
                                // run with NotFoundResult before any constraint tracking begins.
                                WorkSpec spec = dao.p(id);
                                if (spec == null) {
                                    ResultFuture future = worker.l;
                                    Intrinsics.checkNotNullExpressionValue(future, "future");
                                    int level = LogTags.level;
                                    future.set(new NotFoundResult());
                                } else {
                                    Registry trackers = manager.trackers;
                                    Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                                    ConstraintChecker checker = new ConstraintChecker(trackers);
                                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) manager.taskExecutor.dispatcher;
                                    Intrinsics.checkNotNullExpressionValue(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
                                    // Tracking starts before the constraint check, and the
                                    // listener added next cancels the returned Job through case 11
                                    // once worker.l completes with any result.
                                    Job job = Tracking.listen(checker, spec, dispatcher, worker);
                                    worker.l.addListener(new DispatchRunnable(11, job), new WorkerCallback());
                                    // When the constraints are all met, the delegate starts now
                                    // and its result is handled by an IndexedRunnable on the
                                    // executor worker.d.e.
                                    if (checker.allMet(spec)) {
                                        int level = LogTags.level;
                                        try {
                                            WorkerBase delegate = worker.m;
                                            Intrinsics.checkNotNull(delegate);
                                            PendingResult result = delegate.startWork();
                                            Intrinsics.checkNotNullExpressionValue(result, "delegate!!.startWork()");
                                            result.addListener(new IndexedRunnable(3, worker, result), worker.d.e);
                                        } catch (Throwable e) {
                                            int failureLevel = LogTags.level;
                                            // When startWork throws, the result depends on
                                            // worker.k, read under the worker.j lock:
                                            // CancelledResult while it is set, NotFoundResult
                                            // otherwise.
                                            synchronized (worker.j) {
                                                if (worker.k) {
                                                    ResultFuture future = worker.l;
                                                    Intrinsics.checkNotNullExpressionValue(future, "future");
                                                    future.set(new CancelledResult());
                                                } else {
                                                    ResultFuture future = worker.l;
                                                    Intrinsics.checkNotNullExpressionValue(future, "future");
                                                    future.set(new NotFoundResult());
                                                }
                                            }
                                        }
                                    } else {
                                        int level = LogTags.level;
                                        ResultFuture future = worker.l;
                                        Intrinsics.checkNotNullExpressionValue(future, "future");
                                        // Unmet constraints at this point end with
                                        // CancelledResult; the delegate is not started.
                                        future.set(new CancelledResult());
                                    }
                                }
                            }
                        } else {
                            int level = LogTags.level;
                            ResultFuture future = worker.l;
                            Intrinsics.checkNotNullExpressionValue(future, "future");
                            // Reached when the class name is null or empty.
                            future.set(new NotFoundResult());
                        }
                    }
                    return;
                }
            case 11:
                ((Job) this.target).cancel(null);
                return;
            case 12:
                {
                    CoroutineWorker worker = (CoroutineWorker) this.target;
                    Intrinsics.checkNotNullParameter(worker, "this$0");
                    // When the worker's future j holds a cancelled value, job h is cancelled too;
                    // otherwise nothing happens.
                    if (worker.j.value instanceof CancelledValue) {
                        worker.h.cancel(null);
                    }
                    return;
                }
            case 13:
                {
                    CourierSettings settings = (CourierSettings) this.target;
                    try {
                        // Opening the encrypted store is skipped once the settings are closed.
                        if (!settings.closed) {
                            ConcurrentHashMap cache = TinkEncryptedPreferences.instances;
                            TinkEncryptedPreferences prefs = TinkEncryptedPreferences.getInstance(settings.context, "noghteha_courier_prefs");
                            // Checked again after getInstance, so settings that were closed while
                            // the store was opening do not keep it.
                            if (!settings.closed) {
                                settings.prefs = prefs;
                                // A pending write wins over the stored value: the in-memory flag
                                // is saved. Without a pending write, the stored flag is loaded
                                // into memory, and it defaults to true when none is stored.
                                if (settings.pendingWrite) {
                                    EncryptedEditor editor = new EncryptedEditor(prefs);
                                    editor.putBoolean("carry_for_others", (Boolean) settings.carryForOthers.getValue());
                                    editor.apply();
                                } else {
                                    StateHolder state = settings.carryForOthers;
                                    Boolean stored = prefs.getBoolean("carry_for_others", true);
                                    state.getClass();
                                    state.update(null, stored);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any Exception while opening, reading or writing is only logged, so the
                        // setting stays in memory.
                        LogUtil.report("Encrypted preferences unavailable, keeping the courier setting in memory: ",
                                e.getMessage(), "msg");
                    }
                    return;
                }
            case 14:
                {
                    FadeTarget delegate = (FadeTarget) this.target;
                    // The popup state is read once and used both to set the checked state and to
                    // update the popupShowing field.
                    boolean popupShowing = delegate.textView.isPopupShowing();
                    delegate.setChecked(popupShowing);
                    delegate.popupShowing = popupShowing;
                    return;
                }
            case 15:
                // Runs the font load on the calling thread.
                loadEmojiFont();
                return;
            case 16:
                {
                    AppLifecycleOwner owner = (AppLifecycleOwner) this.target;
                    int resumed = owner.resumedCount;
                    LifecycleTracker registry = owner.registry;
                    // With no resumed owners left, ON_PAUSE is sent and pauseSent is recorded.
                    if (resumed == 0) {
                        owner.pauseSent = true;
                        registry.handleEvent(LifecycleEvent.ON_PAUSE);
                    }
                    // ON_STOP also needs pauseSent, so a stop is sent only after a pause; for
                    // example, with startedCount 0 and resumedCount 0, both events are sent in
                    // order.
                    if (owner.startedCount == 0 && owner.pauseSent) {
                        registry.handleEvent(LifecycleEvent.ON_STOP);
                        owner.stopSent = true;
                    }
                    return;
                }
            case 17:
                ((StateRefresher) this.target).refresh();
                return;
            case 18:
                Scheduler.runScheduled((Scheduler) this.target);
                return;
            case 19:
                {
                    SettleRunnable settle = (SettleRunnable) this.target;
                    // Cleared first so that settleTo can post this runnable again.
                    settle.posted = false;
                    SideSheetBehavior behavior = (SideSheetBehavior) settle.behavior;
                    DragHelper dragHelper = behavior.j;
                    // While the drag helper keeps settling, settleTo runs again with the same
                    // target state. Otherwise behavior.s receives the target state, but only when
                    // behavior.i equals 2.
                    if (dragHelper != null && dragHelper.continueSettling()) {
                        settle.settleTo(settle.targetState);
                    } else if (behavior.i == 2) {
                        behavior.s(settle.targetState);
                    }
                    return;
                }
            case 20:
                ((TextInputLayout) this.target).g.requestLayout();
                return;
            default:
                {
                    TextInputSession session = (TextInputSession) this.target;
                    // Cleared first so that new commands can schedule another run.
                    session.scheduledTask = null;
                    View view = session.view;
                    boolean focused = view.isFocused();
                    ObjectList commands = session.pendingCommands;
                    // When this view has lost focus to another view that edits text, the queued
                    // commands are dropped without effect, so that the other editor's input is
                    // left alone.
                    if (!focused) {
                        View focus = view.getRootView().findFocus();
                        if (focus != null && focus.onCheckIsTextEditor()) {
                            commands.clear();
                            return;
                        }
                    }
                    Object[] content = commands.content;
                    int size = commands.size;
                    Boolean startInput = null;
                    Boolean showKeyboard = null;
                    // Folds the queued commands in order, and a later command overrides an earlier
                    // one. Ordinal 0 sets startInput and showKeyboard to true. Ordinal 1 sets both
                    // to false. Ordinals 2 and 3 change only showKeyboard, and are ignored after
                    // an ordinal 1. For example, ordinal 1 then 2 gives startInput false and
                    // showKeyboard false.
                    for (int index = 0; index < size; index++) {
                        InputCommand command = (InputCommand) content[index];
                        int ordinal = command.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if ((ordinal == 2 || ordinal == 3) && !Intrinsics.areEqual(startInput, Boolean.FALSE)) {
                                    showKeyboard = command == InputCommand.ShowKeyboard;
                                }
                            } else {
                                showKeyboard = Boolean.FALSE;
                                startInput = showKeyboard;
                            }
                        } else {
                            showKeyboard = Boolean.TRUE;
                            startInput = showKeyboard;
                        }
                    }
                    // Commands are cleared after they are folded, so each command is applied at
                    // most once.
                    commands.clear();
                    boolean restart = Intrinsics.areEqual(startInput, Boolean.TRUE);
                    InputMethodAccess access = session.inputService;
                    // Input is restarted before the keyboard is shown when input starts, but after
                    // it is hidden when input stops.
                    if (restart) {
                        ((InputMethodManager) ((Lazy) access.imm).getValue()).restartInput((View) access.view);
                    }
                    // A null value means no show or hide command was queued, so the keyboard is
                    // left as it is.
                    if (showKeyboard != null) {
                        if (showKeyboard) {
                            ((KeyboardController) ((ControllerHolder) access.controllerHolder).controller).show();
                        } else {
                            ((KeyboardController) ((ControllerHolder) access.controllerHolder).controller).hide();
                        }
                    }
                    if (Intrinsics.areEqual(startInput, Boolean.FALSE)) {
                        ((InputMethodManager) ((Lazy) access.imm).getValue()).restartInput((View) access.view);
                    }
                    return;
                }
        }
    }
}
