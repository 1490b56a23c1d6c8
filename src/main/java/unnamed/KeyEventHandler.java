/*
 * Turns hardware key events into click, press and release callbacks on a clickable node, tracking
 * presses per key code. When onPress is set, key-down starts a LongClickDelay coroutine for that
 * key and stores it in pressedJobs. Key-up resolves that job and then either fires onClick
 * directly or, when onRelease is set, parks a DoubleClickWait job in releasedJobs so that a second
 * key-up can call onRelease. Both maps are keyed by ActionDispatcher3.keyOf and are emptied, with
 * their jobs cancelled, on stop and detach. Pointer input goes through onCall, which hands
 * matching actions to the tap gesture detector.
 */
package unnamed;

import android.view.KeyEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class KeyEventHandler extends ConnectionState implements KeyInputModifier {
    public String key;
    public ValueSupplier onPress;
    public ValueSupplier onRelease;
    public boolean consumed;
    public final LongMap pressedJobs;
    public final LongMap releasedJobs;

    public KeyEventHandler(ValueSupplier clickAction, ValueSupplier pressAction, ValueSupplier releaseAction, InteractionTracker interactions, IndicationSource indication, ClickRole role, String key, String label, boolean consumed, boolean enabled) {
        super(indication, interactions, enabled, label, role, clickAction);
        this.key = key;
        this.onPress = pressAction;
        this.onRelease = releaseAction;
        this.consumed = consumed;
        int capacity = MapDefaults.initialCapacity;
        // Both maps start with capacity 6 and hold at most one entry per key code: press jobs
        // here, PendingClick wrappers in releasedJobs.
        this.pressedJobs = new LongMap(6);
        this.releasedJobs = new LongMap(6);
    }

    @Override
    public final void onDetach() {
        this.cancelAllJobs();
    }

    @Override
    public final boolean onKeyDown(KeyEvent event) {
        long keyCode = ActionDispatcher3.keyOf(event);
        LongMap pressed;
        boolean handled;
        // Only the first key-down for a key code launches a press job and returns true. Repeated
        // downs for a key that already has a job, and handlers without onPress, return false.
        if (this.onPress != null && (pressed = this.pressedJobs).get(keyCode) == null) {
            pressed.put(keyCode, ActionDispatcher3.launch(this.coroutineScope(), null, null, new LongClickDelay(this, null), 3));
            handled = true;
        } else {
            handled = false;
        }
        LongMap released = this.releasedJobs;
        PendingClick pending = (PendingClick)released.get(keyCode);
        // If a PendingClick from an earlier release exists and its job is still active, the job is
        // cancelled. When waitElapsed is still false, the earlier click is delivered through
        // onClick and the entry removed; when it is true, the entry stays. An entry whose job has
        // already finished is simply dropped.
        if (pending != null) {
            CancellableJob job = pending.job;
            if (job.isActive()) {
                job.cancel(null);
                if (!pending.waitElapsed) {
                    this.onClick.invoke();
                    released.remove(keyCode);
                }
            } else {
                released.remove(keyCode);
            }
        }
        return handled;
    }

    @Override
    public final void onKeyUp(KeyEvent event) {
        long keyCode = ActionDispatcher3.keyOf(event);
        LongMap pressed = this.pressedJobs;
        Object existing = pressed.get(keyCode);
        boolean longPressFired = false;
        if (existing != null) {
            Job job = (Job)pressed.get(keyCode);
            if (job != null) {
                // When c() is true on the press job, the job is stopped with d(null). Otherwise
                // longPressFired is set, which suppresses both the click and the release callback
                // below.
                if (job.c()) {
                    job.d(null);
                } else {
                    longPressFired = true;
                }
            }
            pressed.remove(keyCode);
        }
        if (this.onRelease != null) {
            LongMap released = this.releasedJobs;
            // The first key-up for a key stores a new DoubleClickWait job, while a key-up that
            // finds one already waiting calls onRelease and clears the entry. After a long press
            // no new job is stored, but an existing entry is still cleared.
            if (released.get(keyCode) == null) {
                if (!longPressFired) {
                    released.put(keyCode, new PendingClick(ActionDispatcher3.launch(this.coroutineScope(), null, null, new DoubleClickWait(this, keyCode, null), 3)));
                }
            } else {
                if (!longPressFired) {
                    ValueSupplier release = this.onRelease;
                    if (release != null) {
                        release.invoke();
                    }
                }
                released.remove(keyCode);
            }
        } else if (!longPressFired) {
            this.onClick.invoke();
        }
    }

    /**
     * Cancels every stored job in both maps and then clears them, so no press or wait coroutine
     * outlives the node; a call on empty maps only clears them.
     */
    public final void cancelAllJobs() {
        // Walk the control bytes of each map and cancel the job of every occupied slot
        LongMap pressed = this.pressedJobs;
        Object[] pressedValues = pressed.values;
        long[] pressedMetadata = pressed.metadata;
        // Each long in metadata holds the control bytes of eight slots. Groups run from 0 to
        // length minus 2, so an array shorter than two longs has nothing to scan.
        int lastGroup = pressedMetadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long slots = pressedMetadata[group];
                // The constant equals 0x8080808080808080. A group is skipped when every byte has
                // its high bit set and its low bit clear, because only bytes below 128 mark
                // occupied slots.
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    // count is 8 for every group before lastGroup and 7 for lastGroup itself. For
                    // example, with group 0 and lastGroup 0, ~0 >>> 31 is 1, so 7 slots are
                    // scanned and the loop then breaks.
                    int count = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        // The value index is group * 8 + slot; for example, group 2, slot 3 reads
                        // element 19.
                        if ((slots & 0xffL) < 128L) {
                            ((Job)pressedValues[(group << 3) + slot]).d(null);
                        }
                        // Shifting brings the next slot's control byte into the low eight bits
                        // tested above.
                        slots >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        // Clearing after the walk drops the cancelled entries, so the next key-down for any key
        // starts a new job.
        pressed.clear();
        LongMap released = this.releasedJobs;
        Object[] releasedValues = released.values;
        long[] releasedMetadata = released.metadata;
        int lastReleasedGroup = releasedMetadata.length - 2;
        if (lastReleasedGroup >= 0) {
            int group = 0;
            while (true) {
                long slots = releasedMetadata[group];
                // Same group walk as above, cancelling the job held inside each PendingClick.
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(group - lastReleasedGroup) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        if ((slots & 0xffL) < 128L) {
                            ((PendingClick)releasedValues[(group << 3) + slot]).job.cancel(null);
                        }
                        slots >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (group == lastReleasedGroup) {
                    break;
                }
                group++;
            }
        }
        released.clear();
    }

    @Override
    public final void onStart(ActionDispatcher hy) {
        if (this.onPress != null) {
            String key = this.key;
            // A semantics entry pairing the key label with a LambdaType built on this handler is
            // registered only when onPress exists.
            LambdaType action = new LambdaType(6, this);
            SemanticPropertyKey[] keys = ActionTable.keys;
            hy.set(SemanticsActions.d, new SemanticsPair(key, action));
        }
    }

    @Override
    public final Object onCall(GestureScope scope, Continuation continuation) {
        boolean enabled = this.enabled;
        // The press and release actions exist only while the node is enabled and the matching
        // callback is set; the plain click action is always passed.
        KeyClickAction releaseAction = enabled && this.onRelease != null ? new KeyClickAction(this, 0) : null;
        KeyClickAction pressAction = enabled && this.onPress != null ? new KeyClickAction(this, 1) : null;
        PressHandler pressHandler = new PressHandler(this, null, 1);
        KeyClickAction clickAction = new KeyClickAction(this, 2);
        Launcher launcher = RetryHelper.defaultLauncher;
        Object result = GestureDetector.detect(new TapGestureSpec(scope, pressHandler, pressAction, releaseAction, clickAction, null), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any result that is not the suspension marker collapses to Unit, while the marker itself
        // is returned as is so the caller suspends.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }

    @Override
    public final void onStop() {
        this.cancelAllJobs();
    }
}
