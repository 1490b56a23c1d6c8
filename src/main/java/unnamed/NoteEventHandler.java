/*
 * Acts as a one-argument callback whose behaviour is fixed by the index given at construction.
 * Index 0 takes a NostrEvent and only proceeds for kind 1 events carrying a well-formed geohash
 * tag for one of the model's geohashCells and an id not seen before. For such an event it builds a
 * Note, adds it to the model's sorted notes flow, and marks the model subscribed with status
 * READY. Any other index ignores the argument and returns a new DisposableEffectHandler over the
 * same model.
 */
package unnamed;

import com.torrara.noghteha.nostr.NostrEvent;

import java.util.Iterator;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class NoteEventHandler implements Function1 {
    /**
     * Selects the branch in invoke: only 0 has its own case, and every other value takes the
     * default.
     */
    public final int caseIndex;
    public final NotesViewModel model;

    public NoteEventHandler(NotesViewModel model, int i) {
        this.caseIndex = i;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        NotesViewModel model = this.model;
        switch (caseIndex) {
            case 0: {
                NostrEvent event = (NostrEvent) obj;
                if (event.getKind() == 1) {
                    // Find the first tag of the form ["g", <geohash>, ...]
                    Iterator<List<String>> tags = event.getTags().iterator();
                    List<String> geohashTag;
                    // The loop leaves geohashTag null only when the iterator runs out; otherwise
                    // it stops on the first tag with at least two entries whose first entry passes
                    // the hT.m test against "g".
                    do {
                        if (!tags.hasNext()) {
                            geohashTag = null;
                            break;
                        }
                        geohashTag = tags.next();
                    } while (geohashTag.size() < 2 || !hT.m(geohashTag.get(0), "g"));
                    if (geohashTag == null) {
                        MessageText.checkJoined("Ignoring event without geohash tag: ", wE0.I(16, event.getId()), "...",
                                "msg");
                    } else {
                        String geohash = geohashTag.get(1);
                        InputValidator.Companion companion = InputValidator.Companion;
                        // Null, empty or longer-than-12 values are rejected before the regex runs,
                        // so a 13-character value is dropped without being matched.
                        if (geohash == null || geohash.length() == 0 || geohash.length() > 12
                                || !InputValidator.geohashRegex.matches(geohash)) {
                            hT.s("SECURITY: Invalid geohash format in event, ignoring: "
                                    .concat(wE0.I(16, event.getId())), "message");
                        } else if (model.geohashCells.contains(geohash)) {
                            // Reached only for cells the model tracks; events for any other cell
                            // are dropped without a message.
                            String id = event.getId();
                            ConcurrentHashMap.KeySetView processedIds = model.noteIds;
                            // add returns false when the id is already in the shared concurrent
                            // set, so a repeated event, even one arriving on another thread at the
                            // same moment, never adds a second note.
                            if (processedIds.add(id)) {
                                // Optional nickname from a tag of the form ["n", <name>, ...]
                                Iterator<List<String>> nameTags = event.getTags().iterator();
                                List<String> nameTag;
                                do {
                                    if (!nameTags.hasNext()) {
                                        nameTag = null;
                                        break;
                                    }
                                    nameTag = nameTags.next();
                                } while (nameTag.size() < 2 || !hT.m(nameTag.get(0), "n"));
                                // When no matching tag exists, Note receives a null nickname.
                                String nickname = nameTag != null ? nameTag.get(1) : null;
                                Note note = new Note(event.getId(), event.getPubkey(), event.getContent(),
                                        event.getCreatedAt(), nickname);
                                processedIds.add(event.getId());
                                // Compare-and-set retry loop that adds the note to the notes state
                                MutableStateFlow notes;
                                Object value;
                                // Another thread may replace the list between getValue and
                                // compareAndSet; compareAndSet then fails and the loop rereads and
                                // rebuilds, so a note added concurrently is not lost. Each attempt
                                // builds a new list with the note appended and sorted by
                                // SortingComparator(23), leaving the previous list untouched.
                                do {
                                    notes = model.notes;
                                } while (!notes.compareAndSet(value = notes.getValue(),
                                        CollectionsKt.sortedWith(CollectionsKt.plus((List) value, note), new SortingComparator(23))));
                                hT.s(MessageText.join("Added note from event ", wE0.I(8, event.getId()), "... (",
                                        note.content.length(), " chars)"), "message");
                                // Pruning starts once the set holds more than 500 ids, for example
                                // on the 501st distinct event.
                                if (processedIds.size() > 500) {
                                    model.pruneProcessedEventIds();
                                }
                                MutableStateFlow hasNotes = model.isSubscribed;
                                if (!(Boolean) hasNotes.getValue()) {
                                    hasNotes.setValue(Boolean.TRUE);
                                }
                                // Status is set to READY after every newly added note, not only
                                // after the first one.
                                NoteRelayStatus state = NoteRelayStatus.READY;
                                MutableStateFlow loadState = model.status;
                                loadState.setValue(state);
                            }
                        }
                    }
                } else {
                    // Every kind other than 1 ends here and adds nothing.
                    hT.s("Ignoring non-text-note event: kind=" + event.getKind(), "msg");
                }
                return Unit.INSTANCE;
            }
            default:
                // Any index other than 0 lands here without reading obj.
                return new DisposableEffectHandler(9, model);
        }
    }
}
