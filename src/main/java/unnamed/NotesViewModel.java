/*
 * Tracks notes for one geohash area and publishes its state through read-only StateFlows.
 * setGeohash clears the old subscriptions, notes and seen ids, records the new hash and computes
 * its cells, then calls subscribeToGeohashCells. That method registers one repository subscription
 * per cell, keyed by cell in subscriptions, and then starts an initial load; with no repository it
 * starts a polling loop instead. pruneProcessedEventIds and trimNotes keep noteIds and notes near
 * MAX_NOTES_CACHE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Each MutableStateFlow state is paired with a read-only StateFlow built over that same state.
 * Writes go through the MutableStateFlow, and the StateFlow wraps it.
 */
public final class NotesViewModel {

    /**
     * ensureScope rebuilds this whenever Jx.pos(scope) returns false. Each build joins ky.f, a
     * fresh SupervisorJob and errorHandler, so one failed child coroutine does not cancel the
     * others.
     */
    public CoroutineScope scope;
    /**
     * Every scope this class builds uses this handler, so it carries over when the scope is
     * rebuilt.
     */
    public final ContextHandler errorHandler =
            new ContextHandler(OC.z, 2);

    /* ---------------- Notes ---------------- */

    public final MutableStateFlow notes =
            StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final StateFlow notesFlow =
            FlowKt.asStateFlow(notes);

    /**
     * Null until setGeohash runs; subscribeToGeohashCells reads it and sets status to IDLE while
     * it is null.
     */
    public final MutableStateFlow currentGeohash =
            StateFlowKt.MutableStateFlow(null);

    /* ---------------- Subscription state ---------------- */

    public final MutableStateFlow isSubscribed =
            StateFlowKt.MutableStateFlow(false);
    public final StateFlow isSubscribedFlow =
            FlowKt.asStateFlow(isSubscribed);

    public final MutableStateFlow status =
            StateFlowKt.MutableStateFlow(NoteRelayStatus.IDLE);
    public final StateFlow statusFlow =
            FlowKt.asStateFlow(status);

    public final MutableStateFlow selectedGeohash =
            StateFlowKt.MutableStateFlow(null);
    public final StateFlow selectedGeohashFlow =
            FlowKt.asStateFlow(selectedGeohash);

    /**
     * The notes sheet's error notice, null when none is shown: the same flow as selectedGeohash,
     * which the send path (ChatActionContinuation label 9, NoteSendCoroutine) writes its errors to.
     */
    public final MutableStateFlow errorMessage = selectedGeohash;

    /* ---------------- Subscription bookkeeping ---------------- */

    public final ConcurrentHashMap<String, String> subscriptions =
            new ConcurrentHashMap<>();

    /**
     * Cleared on each change of geohash, rebuilt from the kept notes by trimNotes and narrowed by
     * pruneProcessedEventIds.
     */
    public final ConcurrentHashMap.KeySetView<String, Boolean> noteIds =
            ConcurrentHashMap.newKeySet();

    /**
     * This set is replaced as a whole rather than mutated. It is reset to emptySet() whenever
     * subscriptions are cleared.
     */
    public Set<String> geohashCells = SetsKt.emptySet();

    public final MutableStateFlow hasLocation =
            StateFlowKt.MutableStateFlow(false);
    public final StateFlow hasLocationFlow =
            FlowKt.asStateFlow(hasLocation);

    /* ---------------- Config / external deps ---------------- */

    public int maxGeohashLength = 6;
    private static final int MAX_NOTES_CACHE = 500;

    /**
     * When null, subscribeToGeohashCells polls instead. Otherwise it is called with a filter, an
     * id and a handler, and the id it returns is stored.
     */
    public LambdaDispatcher repository;
    public SwitchFunction2 geoLocator;
    public TinkEncryptedPreferences encryptedPrefs;

    /**
     * Called with each stored subscription id in clearSubscriptions; when it is null no cancel is
     * tried, but the map is still emptied.
     */
    public Function1 unsubscribe;
    public Function1 onUpdate;

    public static final RelayUtils lock = new RelayUtils(6);
    public static volatile NotesViewModel instance;

    /** The one process-wide manager, made on first use by lock.getRelayRegistry(). */
    public static NotesViewModel getInstance() {
        return lock.getRelayRegistry();
    }

    public NotesViewModel() {
        StateFlowKt.MutableStateFlow(false);
        scope = Jx.f(ky.f.plus(SupervisorKt.SupervisorJob(null)).plus(errorHandler));
    }


    /* ---------------- Helpers ---------------- */

    public final void clearSubscriptions() {
        if (!subscriptions.isEmpty()) {
            for (String subId : subscriptions.values()) {
                // Each id is tried on its own: a throwing call is logged and the loop goes on, and
                // the map is cleared only after every id has been tried.
                try {
                    if (unsubscribe != null) {
                        unsubscribe.invoke(subId);
                    }
                } catch (Exception e) {
                    Strings2.logWarn("Failed to cancel location subscription: ",
                            e.getMessage(),
                            "message");
                }
            }
            subscriptions.clear();
        }
        // Runs even when there were no subscriptions, so cells and status are reset on every call.
        geohashCells = SetsKt.emptySet();
        status.setValue(NoteRelayStatus.IDLE);
    }

    /** Hides the error notice (its dismiss button). */
    public final void clearError() {
        errorMessage.setValue(null);
    }

    public final void ensureScope() {
        if (!Jx.pos(scope)) {
            scope = Jx.f(ky.f.plus(SupervisorKt.SupervisorJob(null)).plus(errorHandler));
        }
    }

    /* ---------------- Geohash ---------------- */

    /**
     * Shows the notes of geohash (the notes sheet's load effect): another geohash drops the old
     * subscriptions and notes, then subscribes to its cell and the cells around it.
     */
    public final void setGeohash(String geohash) {
        // geohash must be non-null. Passing the current hash again returns early and keeps the
        // existing subscriptions and notes.
        if (geohash.equals(currentGeohash.getValue())) return;
        // Old subscriptions are cancelled before currentGeohash changes, and geohashCells is set
        // before subscribeToGeohashCells, which loops over it.
        clearSubscriptions();
        notes.setValue(CollectionsKt.emptyList());
        noteIds.clear();
        currentGeohash.setValue(geohash);
        geohashCells = geohashNeighbors(geohash);
        subscribeToGeohashCells();
    }

    /* ---------------- Live streaming (geohash cells) ---------------- */

    public final void subscribeToGeohashCells() {
        String cell = (String) currentGeohash.getValue();
        if (cell == null) {
            status.setValue(NoteRelayStatus.IDLE);
            return;
        }

        LambdaDispatcher repo = repository;
        // Without a repository no cell is subscribed: status becomes LOADING and a PollLoop is
        // handed to IU.buf on a live scope.
        if (repo == null) {
            status.setValue(NoteRelayStatus.LOADING);
            ensureScope();
            IU.buf(scope, null, null, new PollLoop(NotesViewModel.this, null), 3);
            return;
        }

        status.setValue(NoteRelayStatus.LOADING);

        for (String c : geohashCells) {
            Pair contactMessagePair = new Pair("g", CollectionsKt.listOf(c));
            // Each cell gets its own filter whose map holds "g" mapped to that one cell, so a set
            // of nine cells makes nine subscriptions.
            NostrFilter filter = new NostrFilter(null,
                    CollectionsKt.listOf(1),
                    null,
                    200,
                    MapsKt.mapOf(contactMessagePair),
                    19
            );

            // Dashes are stripped from a random UUID, which leaves 32 hex characters, then wE0.I
            // is applied with 16 and "ln-" is put in front.
            String subId = "ln-" + wE0.I(16, StringsKt.replace(UUID.randomUUID().toString(), "-", "", false));

            try {
                String returnedSubId = (String) repo.invoke(
                        filter,
                        subId,
                        new NoteEventHandler(NotesViewModel.this, 0)
                );

                // Stores the id the repository returned, which can differ from subId, keyed by
                // cell; these stored values are what clearSubscriptions cancels.
                subscriptions.put(c, returnedSubId);
            } catch (Exception e) {
                // A cell that fails sets the error notice and is skipped; the other cells still
                // subscribe, and status stays LOADING.
                errorMessage.setValue("Failed to subscribe for geohash cell: " + e.getMessage());
                Strings2.logWarn("Failed to subscribe for geohash cell: ",
                        e.getMessage(),
                        "message");
            }
        }

        ensureScope();
        IU.buf(scope, null, null, new InitialLoadCoroutine(NotesViewModel.this, null), 3);
    }

    public final Set<String> geohashNeighbors(String geohash) {
        // A hash longer than maxGeohashLength (6 by default) goes through wE0.I with that length;
        // a shorter or equal one is used as it is.
        String truncated = geohash.length() > maxGeohashLength
                ? wE0.I(maxGeohashLength, geohash)
                : geohash;

        Set<String> all;
        try {
            all = GeohashCodec.neighbors(truncated);
        } catch (Exception e) {
            Strings2.logWarn("Failed to compute geohash neighbors: ",
                    e.getMessage(),
                    "msg");
            // On failure the result is built from emptySet() and the truncated hash alone.
            all = SetsKt.emptySet();
        }

        // The truncated hash is added next to its neighbors, so the center cell is subscribed too.
        return ListOps.toSet(SetsKt.plus(all, truncated));
    }

    /* ---------------- Trimming ---------------- */

    /**
     * Keeps noteIds to the ids of the notes still held, once more than MAX_NOTES_CACHE ids are
     * tracked.
     */
    public final void pruneProcessedEventIds() {
        // Example: with 520 tracked ids and 480 notes held, only the ids of those 480 notes stay;
        // ids of notes no longer held are dropped.
        if (noteIds.size() <= MAX_NOTES_CACHE) return;
        Set<String> kept = new java.util.HashSet<>();
        for (Note note : (List<Note>) notes.getValue()) {
            kept.add(note.id);
        }
        noteIds.retainAll(kept);
    }

    public final void trimNotes() {
        List<Note> current = (List<Note>) notes.getValue();
        if (current.size() <= MAX_NOTES_CACHE) return;

        // Sorted with SortingComparator(25) and cut to the first 500; for 620 notes, 500 stay and
        // the log reports 120 removed.
        List<Note> trimmed =
                CollectionsKt.take(
                        CollectionsKt.sortedWith(current, new SortingComparator(25)),
                        MAX_NOTES_CACHE
                );
        notes.setValue(trimmed);

        // noteIds is rebuilt to match the trimmed list exactly, so the ids of removed notes are
        // dropped.
        noteIds.clear();
        List ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(trimmed, 10));
        Iterator it = trimmed.iterator();
        while (it.hasNext()) {
            ids.add((((Note) it.next()).id));
        }
        noteIds.addAll(ids);
        Strings2.log("Trimmed notes to 500 (removed ",
                current.size() - trimmed.size(),
                ")",
                "msg");
    }
}
