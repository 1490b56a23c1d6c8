package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import kotlinx.coroutines.CoroutineScope;

/**
 * Each mutable LD0 state is paired with an hq0 built over that same state. Writes go through the
 * LD0, and the hq0 wraps it.
 */
public final class NotesViewModel {

    public CoroutineScope scope;
    public final ExceptionHandler errorHandler =
            new ExceptionHandler(OC.z, 2);

    /* ---------------- Notes ---------------- */

    public final LD0 notes =
            cg0.g(ED.c);
    public final hq0 notesFlow =
            new hq0(notes);

    public final LD0 currentGeohash =
            cg0.g(null);

    /* ---------------- Subscription state ---------------- */

    public final LD0 isSubscribed =
            cg0.g(false);
    public final hq0 isSubscribedFlow =
            new hq0(isSubscribed);

    public final LD0 status =
            cg0.g(SyncStatus.IDLE);
    public final hq0 statusFlow =
            new hq0(status);

    public final LD0 selectedGeohash =
            cg0.g(null);
    public final hq0 selectedGeohashFlow =
            new hq0(selectedGeohash);

    /* ---------------- Subscription bookkeeping ---------------- */

    public final ConcurrentHashMap<String, String> subscriptions =
            new ConcurrentHashMap<>();

    public final ConcurrentHashMap.KeySetView<String, Boolean> noteIds =
            ConcurrentHashMap.newKeySet();

    /**
     * This set is replaced as a whole rather than mutated. It is reset to JD.c whenever
     * subscriptions are cleared.
     */
    public Set<String> geohashCells = JD.c;

    public final LD0 hasLocation =
            cg0.g(false);
    public final hq0 hasLocationFlow =
            new hq0(hasLocation);

    /* ---------------- Config / external deps ---------------- */

    public int maxGeohashLength = 6;
    /**
     * The trim log message hard-codes 500, so keep the two in step.
     */
    private static final int MAX_NOTES_CACHE = 500;

    public LambdaDispatcher repository;
    public SwitchFunction2 geoLocator;
    public TinkEncryptedPreferences encryptedPrefs;

    public Unsubscriber unsubscribe;
    public Unsubscriber onUpdate;

    public static final RelayUtils lock = new RelayUtils(6);
    public static volatile NotesViewModel instance;

    public NotesViewModel() {
        cg0.g(false);
        scope = Jx.f(Q4.cur(ky.f, cZ.h()).n(errorHandler));
    }


    /* ---------------- Helpers ---------------- */

    public final void clearSubscriptions() {
        // Each cancel is tried separately. A failure is only logged and does not stop the
        // remaining cancels.
        if (!subscriptions.isEmpty()) {
            for (String subId : subscriptions.values()) {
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
            // The map is cleared even when some cancels failed, so those ids are never retried.
            subscriptions.clear();
        }
        geohashCells = JD.c;
        status.o(null, SyncStatus.IDLE);
    }

    public final void ensureScope() {
        // When Jx.pos reports false, the scope is rebuilt with the same context and error handler
        // as in the constructor.
        if (!Jx.pos(scope)) {
            scope = Jx.f(Q4.cur(ky.f, cZ.h()).n(errorHandler));
        }
    }

    /* ---------------- Live streaming (geohash cells) ---------------- */

    public final void subscribeToGeohashCells() {
        String cell = (String) currentGeohash.getValue();
        // Without a current geohash, nothing is subscribed and the status stays IDLE.
        if (cell == null) {
            status.o(null, SyncStatus.IDLE);
            return;
        }

        LambdaDispatcher repo = repository;
        // Without a repository, no subscription is made. PollLoop is launched instead, and the
        // status stays LOADING.
        if (repo == null) {
            status.o(null, SyncStatus.LOADING);
            ensureScope();
            IU.buf(scope, null, null, new PollLoop(NotesViewModel.this, null), 3);
            return;
        }

        status.o(null, SyncStatus.LOADING);

        // One subscription is made per cell in geohashCells. If the set is empty, only the initial
        // load runs.
        for (String c : geohashCells) {
            Qj0 contactMessagePair = new Qj0("g", k30.of(c));
            NostrFilter filter = new NostrFilter(null,
                    k30.of(1),
                    null,
                    200,
                    T20.var(contactMessagePair),
                    19
            );

            // The id is random on each call. The map stores the id the repository returns, which
            // is the one later passed to unsubscribe.
            String subId = "ln-" + wE0.I(16, DE0.ac(UUID.randomUUID().toString(), "-", ""));

            try {
                String returnedSubId = (String) repo.subscribe(
                        filter,
                        subId,
                        new NoteEventHandler(NotesViewModel.this, 0)
                );

                subscriptions.put(c, returnedSubId);
            } catch (Exception e) {
                Strings2.logWarn("Failed to subscribe for geohash cell: ",
                        e.getMessage(),
                        "message");
            }
        }

        ensureScope();
        IU.buf(scope, null, null, new InitialLoadCoroutine(NotesViewModel.this, null), 3);
    }

    public final Set<String> geohashNeighbors(String geohash) {
        // A null geohash throws here. Only hashes longer than maxGeohashLength (default 6) go
        // through wE0.I; shorter ones are used as given.
        String truncated = geohash.length() > maxGeohashLength
                ? wE0.I(maxGeohashLength, geohash)
                : geohash;

        Set<String> all;
        try {
            all = Geohash.neighbors(truncated);
        } catch (Exception e) {
            Strings2.logWarn("Failed to compute geohash neighbors: ",
                    e.getMessage(),
                    "msg");
            // On failure the result is built from JD.c and the truncated hash alone.
            all = JD.c;
        }

        return Nn.I(Hz0.ptr(all, truncated));
    }

    /* ---------------- Trimming ---------------- */

    public final void trimNotes() {
        List<Note> current = (List<Note>) notes.getValue();
        if (current.size() <= MAX_NOTES_CACHE) return;

        // The notes are sorted with SortingComparator(25) before the cut, so that ordering decides
        // which 500 are kept.
        List<Note> trimmed =
                Nn.call(
                        Nn.async(current, new SortingComparator(25)),
                        MAX_NOTES_CACHE
                );
        notes.o(null, trimmed);

        // noteIds is rebuilt from the kept notes so dropped ids are no longer counted. Between
        // clear and addAll the set is briefly empty.
        noteIds.clear();
        List ids = new ArrayList(Pn.dst(trimmed, 10));
        Iterator it = trimmed.iterator();
        while (it.hasNext()) {
            ids.add((((Note) it.next()).id));
        }
        noteIds.addAll(ids);
        // With 620 cached notes, this logs "removed 120".
        Strings.log("Trimmed notes to 500 (removed ",
                current.size() - trimmed.size(),
                ")",
                "msg");
    }
}
