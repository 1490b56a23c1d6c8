/*
 * Runs one of several small actions on a single receiver object, chosen by an integer kind fixed
 * at construction, through the ValueSupplier get() call. Every case casts the receiver to the type
 * it expects and returns Unit.INSTANCE, except cases 0 and 2, which return a value. The focus case
 * walks Compose's modifier node chains and layout tree and reads a flat hash set by its metadata
 * words. The default case tears down a multi-instance invalidation client and closes a connection
 * pool. Any throwable from a case leaves get() unwrapped through rethrow.
 */
package unnamed;

import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;
import java.util.concurrent.locks.ReentrantLock;
import androidx.compose.ui.focus.FocusEventNode;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Library code that the decompiled build had merged into MainStepWorker, moved here word for word so
 * that MainStepWorker holds only the main activity's onboarding steps (kinds 5 to 8): Compose
 * AndroidComposeView's content-capture session and focus clearing (kinds 0 to 2), the focus
 * invalidation pass (3), the focus owner's clear check (4), two pending-action and three toggle
 * suppliers (9 to 13) and Room's multi-instance invalidation teardown (default). The real libraries
 * hold these; this file stays out of the build.
 */
public final class MainStepWorkerLibraryParts implements ValueSupplier {
    /**
     * Selects the switch branch in get(); 5 to 8 have no case of their own and so fall to the
     * default teardown.
     */
    public final int kind;
    /**
     * Cast to a different type in each case; a receiver of the wrong type fails with
     * ClassCastException, which is rethrown as is.
     */
    public final Object receiver;

    public MainStepWorkerLibraryParts(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        try {
            Object target = this.receiver;
            // The order of cases has no meaning; only the kind value decides which branch runs,
            // and each branch returns without falling through.
            switch (this.kind) {
                case 0: {
                    View view = (View) target;
                    // The content-capture calls exist only on newer platforms, so each step is
                    // gated on its own minimum SDK level.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 30) {
                        ContentCaptureApi30.prepare(view);
                    }
                    if (sdk >= 29) {
                        ContentCaptureSession session = ContentCaptureApi29.getSession(view);
                        if (session != null) {
                            return new ContentCaptureSessionWrapper(session, view);
                        }
                    }
                    // Reached below SDK 29 or when the view has no capture session, so callers
                    // must accept null.
                    return null;
                }
                case 1: {
                    ComposeHostView hostView = (ComposeHostView) target;
                    if (!hostView.isFocused() && !hostView.hasFocus()) {
                        if (hostView.hasFocus()) {
                            View focused = hostView.findFocus();
                            if (focused != null) {
                                focused.clearFocus();
                            }
                            hostView.clearFocus();
                        }
                    } else {
                        hostView.clearFocus();
                    }
                    return Unit.INSTANCE;
                }
                case 2:
                    // Returns whatever the host view's provide() gives, unchanged.
                    return ((ComposeHostView) target).provide();
                case 3: {
                    FocusInvalidationTracker tracker = (FocusInvalidationTracker) target;
                    FocusTarget root = (FocusTarget) tracker.rootTarget.get();
                    FlatSet pendingTargets = tracker.pendingTargets;
                    FlatSet pendingEventNodes = tracker.pendingEventNodes;
                    if (root == null) {
                        // Without a focus target every pending event node becomes inactive.
                        Object[] elements = pendingEventNodes.elements;
                        long[] metadata = pendingEventNodes.metadata;
                        // The last metadata word is left out of the scan, so a set whose metadata
                        // has fewer than two words has nothing to visit.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                // Skips a group of eight slots when every metadata byte in it is
                                // empty or deleted; only groups with at least one byte below 128
                                // are opened.
                                if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                                    // Eight slots for each group before the last, seven for the
                                    // last: with group 2 and lastIndex 2 the difference is 0, its
                                    // complement is -1, the shift gives 1, so count is 7.
                                    int count = 8 - (~(group - lastIndex) >>> 31);
                                    for (int slot = 0; slot < count; slot++) {
                                        // A metadata byte below 128 marks a filled slot; its
                                        // element sits at group * 8 + slot, so group 2 slot 3 is
                                        // element 19.
                                        if ((slots & 0xffL) < 128L) {
                                            ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(FocusStatus.Inactive);
                                        }
                                        slots >>= 8;
                                    }
                                    // A short count only happens on the last group, so this ends
                                    // the scan there.
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == lastIndex) {
                                    break;
                                }
                                group++;
                            }
                        }
                    } else if (root.attached) {
                        // The root is re-evaluated only when it was itself queued for
                        // invalidation.
                        if (pendingTargets.contains(root)) {
                            root.invalidateFocus();
                        }
                        // Read once, after any invalidation, and delivered to every reached event
                        // node that is not beyond the first counted node.
                        FocusStatus state = root.getFocusState();
                        if (!root.node.attached) {
                            Checks.throwIllegalState("visitAncestors called on an unattached node");
                        }
                        ChainNode node = root.node;
                        // The walk starts at the root's own modifier node and layout node, then
                        // climbs layout parents.
                        LayoutTreeNode layoutNode = Launcher.requireLayoutNode(root);
                        int activeCount = 0;
                        // Walk up the ancestors and deliver the new state to pending event nodes.
                        while (layoutNode != null) {
                            // Layout nodes whose head aggregate shares no bit with 0x1400 are
                            // skipped without visiting their node chains.
                            if ((((ChainNode) layoutNode.nodes.head).aggregateKindSet & 0x1400) != 0) {
                                for (; node != null; node = node.parent) {
                                    int kindSet = node.kindSet;
                                    if ((kindSet & 0x1400) != 0) {
                                        // activeCount counts nodes with bit 0x400 met so far;
                                        // event nodes seen before or at the first get the root's
                                        // state, later ones get ActiveParent.
                                        if ((kindSet & 0x400) != 0) {
                                            activeCount++;
                                        }
                                        if (node instanceof FocusEventNode && pendingEventNodes.contains(node)) {
                                            if (activeCount <= 1) {
                                                ((FocusEventNode) node).onFocusEvent(state);
                                            } else {
                                                ((FocusEventNode) node).onFocusEvent(FocusStatus.ActiveParent);
                                            }
                                            // Removing a delivered node keeps the final inactive
                                            // pass from sending it a second event.
                                            pendingEventNodes.remove(node);
                                        }
                                    }
                                }
                            }
                            layoutNode = layoutNode.getParentNode();
                            if (layoutNode != null) {
                                NodeList nodes = layoutNode.nodes;
                                if (nodes != null) {
                                    // Each parent layout node is entered at the tail of its node
                                    // list, so the parent links continue upward in order.
                                    node = (TailNode) nodes.tail;
                                    continue;
                                }
                            }
                            // Ends the walk when no further layout node or node list exists.
                            node = null;
                        }
                        // Event nodes that were not reached become inactive.
                        Object[] elements = pendingEventNodes.elements;
                        // Same slot scan as the no-root branch, now over only the event nodes the
                        // ancestor walk did not reach.
                        long[] metadata = pendingEventNodes.metadata;
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                                    int count = 8 - (~(group - lastIndex) >>> 31);
                                    for (int slot = 0; slot < count; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(FocusStatus.Inactive);
                                        }
                                        slots >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == lastIndex) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    // Notified after all events are sent and before the sets are cleared.
                    tracker.onInvalidated.get();
                    pendingTargets.clear();
                    pendingEventNodes.clear();
                    // Cleared last so a new invalidation pass can be scheduled only after this one
                    // has fully finished.
                    tracker.scheduled = false;
                    return Unit.INSTANCE;
                }
                case 4: {
                    FocusOwnerState focusOwner = (FocusOwnerState) target;
                    // onCleared fires when there is no active target, or when the root target
                    // reports Inactive.
                    if (focusOwner.activeTarget == null || focusOwner.rootTarget.getFocusState() == FocusStatus.Inactive) {
                        focusOwner.onCleared.get();
                    }
                    return Unit.INSTANCE;
                }
                // Kinds 9 and 10 both call perform() on the receiver.
                case 9:
                    ((PendingAction) target).perform();
                    return Unit.INSTANCE;
                case 10:
                    ((PendingAction) target).perform();
                    return Unit.INSTANCE;
                // Kind 11 sets the state to true; kinds 12 and 13 both set it to false.
                case 11:
                    ((ToggleOwner) target).state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                case 12:
                    ((ToggleOwner) target).state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                case 13:
                    ((ToggleOwner) target).state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                default: {
                    ConfigHandler configHandler = (ConfigHandler) target;
                    AppCoroutineScope appCoroutineScope = configHandler.coroutineScope;
                    // An unset scope throws here; the throw null after it is never reached.
                    if (appCoroutineScope == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                        throw null;
                    }
                    CommonUtils.cancelScope(appCoroutineScope, null);
                    MultiInstanceClient client = configHandler.getTracker().multiInstanceClient;
                    // compareAndSet lets only the first caller tear down a client; later calls
                    // skip the unregister and unbind.
                    if (client != null && client.stopped.compareAndSet(false, true)) {
                        ObserverRegistry registry = client.tracker;
                        Intrinsics.checkNotNullParameter(client.observer, "observer");
                        // The observer map is changed only under the registry's lock, and the lock
                        // is released before any blocking work.
                        ReentrantLock reentrantLock = registry.observerLock;
                        reentrantLock.lock();
                        ObserverEntry entry;
                        try {
                            entry = (ObserverEntry) registry.observers.remove(client.observer);
                        } finally {
                            reentrantLock.unlock();
                        }
                        if (entry != null) {
                            AM0 tableStates = registry.tableStates;
                            // The refresher runs only when releasing the observer's table ids
                            // reports true.
                            if (tableStates.tableCounter.release(entry.tableIds)) {
                                PeriodicRefresher refresher = new PeriodicRefresher(registry, null);
                                // Clears the current thread's interrupt flag before runBlocking
                                // blocks this thread.
                                Thread.interrupted();
                                BlockingTask task = new BlockingTask(refresher, null);
                                Launcher.runBlocking(CoroutineContexts.empty, task);
                            }
                        }
                        // A RemoteException from the service is dropped so that the service is
                        // still unbound below.
                        try {
                            InvalidationService service = client.service;
                            if (service != null) {
                                service.unregisterCallback(client.callback, client.clientId);
                            }
                        } catch (RemoteException ignored) {
                        }
                        client.context.unbindService(client.serviceConnection);
                    }
                    // The connection pool is closed after the client teardown, and it throws if
                    // the manager was never set.
                    DatabaseHolder2 databaseHolder2 = configHandler.connectionManager;
                    if (databaseHolder2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                        throw null;
                    }
                    databaseHolder2.connectionPool.close();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable leaves unchanged; the
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
