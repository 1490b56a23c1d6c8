/*
 * State machine for one transfer attempt, guarded by a single lock. Callers move it forward with
 * enqueue or markOfferSent (both from IDLE), then startConfirming, complete, fail, cancel and
 * periodic checkTimeouts. Each transition returns a list of TaskFlag actions for the caller to
 * carry out, rather than acting itself. A state can have an absolute deadline taken from the
 * injected clock, and a total timeout runs from the start time; COMPLETED, FELL_BACK and CANCELLED
 * are terminal. fallBack does the switch to FELL_BACK and records the reason that isTimedOut later
 * reads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class TransferSession {
    /**
     * Clock value when the session left IDLE; the total timeout is measured from it.
     */
    public long stateStartTime;
    public final TransferTimeouts timeouts;
    public final ValueSupplier clock;
    public final Object lock = new Object();
    public LinkState state = LinkState.IDLE;
    /**
     * Absolute clock time when the current state expires; Long.MAX_VALUE means no deadline for
     * this state.
     */
    public long stateDeadline = Long.MAX_VALUE;
    public EntryValue reason = EntryValue.NONE;

    public TransferSession(TransferTimeouts timeouts, ValueSupplier clock) {
        this.timeouts = timeouts;
        this.clock = clock;
    }

    /**
     * Not synchronized itself; the callers in this class hold lock.
     */
    public final void setStateWithTimeout(LinkState state, long j) {
        this.state = state;
        // Turns the relative timeout into an absolute time and passes MAX_VALUE through so it
        // cannot overflow. For example, clock 1000 and j 500 give a deadline of 1500.
        this.stateDeadline = j == Long.MAX_VALUE ? Long.MAX_VALUE : ((Number) this.clock.get()).longValue() + j;
    }

    /**
     * The caller must hold lock. Flags come in a fixed order: ABORT_STREAM if it was STREAMING,
     * CLOSE_CHANNEL if z, then always RUN_FALLBACK. From STREAMING with z true the result is
     * [ABORT_STREAM, CLOSE_CHANNEL, RUN_FALLBACK].
     */
    public final ArrayList<TaskFlag> fallBack(EntryValue reason, boolean z) {
        boolean z2 = this.state == LinkState.STREAMING;
        this.state = LinkState.FELL_BACK;
        this.stateDeadline = Long.MAX_VALUE;
        this.reason = reason;
        ArrayList arrayList = new ArrayList(3);
        if (z2) {
            arrayList.add(TaskFlag.ABORT_STREAM);
        }
        if (z) {
            arrayList.add(TaskFlag.CLOSE_CHANNEL);
        }
        arrayList.add(TaskFlag.RUN_FALLBACK);
        return arrayList;
    }

    public final boolean isTimedOut() {
        boolean z;
        synchronized (this.lock) {
            EntryValue entryValue = this.reason;
            // True only for the offer, connect and confirm timeouts and SETUP_FAILED;
            // TRANSFER_TIMEOUT and STALLED do not count.
            z = entryValue == EntryValue.OFFER_TIMEOUT || entryValue == EntryValue.CONNECT_TIMEOUT || entryValue == EntryValue.CONFIRM_TIMEOUT || entryValue == EntryValue.SETUP_FAILED;
        }
        return z;
    }

    public final List<TaskFlag> cancel() {
        List listListOf;
        synchronized (this.lock) {
            if (isFinished() || this.state == LinkState.IDLE) {
                listListOf = EmptyList.INSTANCE;
            } else {
                LinkState state = this.state;
                // Only STREAMING and AWAITING_FINAL_ACK yield ABORT_STREAM and SEND_CANCEL; the
                // earlier states become CANCELLED with no flags.
                boolean z = state == LinkState.STREAMING || state == LinkState.AWAITING_FINAL_ACK;
                this.state = LinkState.CANCELLED;
                this.stateDeadline = Long.MAX_VALUE;
                if (z) {
                    listListOf = ArgumentMap.listOf(new TaskFlag[]{TaskFlag.ABORT_STREAM, TaskFlag.SEND_CANCEL});
                } else {
                    listListOf = EmptyList.INSTANCE;
                }
            }
        }
        return listListOf;
    }

    public final void startConfirming() {
        synchronized (this.lock) {
            // Only CONNECTING moves forward; any other state ignores the call.
            if (this.state == LinkState.CONNECTING) {
                setStateWithTimeout(LinkState.CONFIRMING, this.timeouts.confirmTimeout);
            }
        }
    }

    public final List<TaskFlag> fail(EntryValue reason) {
        List listFallBack;
        Intrinsics.checkNotNullParameter(reason, "reason");
        synchronized (this.lock) {
            // Finished or idle sessions ignore failures; otherwise the session falls back without
            // closing the channel.
            if (isFinished() || this.state == LinkState.IDLE) {
                listFallBack = EmptyList.INSTANCE;
            } else {
                listFallBack = fallBack(reason, false);
            }
        }
        return listFallBack;
    }

    public final List<TaskFlag> complete(boolean success) {
        List listSingletonListOf;
        synchronized (this.lock) {
            LinkState state = this.state;
            // A completion counts only while streaming or awaiting the final ack. Success yields
            // REPORT_COMPLETE, and a refusal falls back with RECEIVER_REFUSED.
            if (state == LinkState.STREAMING || state == LinkState.AWAITING_FINAL_ACK) {
                if (success) {
                    this.state = LinkState.COMPLETED;
                    this.stateDeadline = Long.MAX_VALUE;
                    listSingletonListOf = LazyItemSource.singletonListOf(TaskFlag.REPORT_COMPLETE);
                } else {
                    listSingletonListOf = fallBack(EntryValue.RECEIVER_REFUSED, false);
                }
            } else {
                listSingletonListOf = EmptyList.INSTANCE;
            }
        }
        return listSingletonListOf;
    }

    public final List<TaskFlag> checkTimeouts() {
        List listFallBack;
        synchronized (this.lock) {
            if (isFinished() || this.state == LinkState.IDLE) {
                listFallBack = EmptyList.INSTANCE;
            } else {
                long jLongValue = ((Number) this.clock.get()).longValue();
                long j = jLongValue - this.stateStartTime;
                TransferTimeouts timeouts = this.timeouts;
                // A negative elapsed time also counts as a total timeout, and the channel is
                // closed unless the state is still QUEUED. For example, with start 1000 and a
                // total of 5000, a clock of 6000 gives 5000 and times out.
                if (j < 0 || j >= timeouts.totalTimeout) {
                    listFallBack = fallBack(EntryValue.TRANSFER_TIMEOUT, this.state != LinkState.QUEUED);
                } else if (jLongValue < this.stateDeadline) {
                    listFallBack = EmptyList.INSTANCE;
                } else {
                    // Branches on ordinal, so reordering LinkState constants changes which
                    // reason fires. Any other ordinal past its deadline produces no flags.
                    int i = this.state.ordinal();
                    // Ordinal 1 falls back with OFFER_TIMEOUT and keeps the channel. Ordinals 2
                    // and 3 give CONNECT_TIMEOUT and CONFIRM_TIMEOUT, and 5 and 6 give STALLED,
                    // each closing the channel.
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 5) {
                                    if (i != 6) {
                                        listFallBack = EmptyList.INSTANCE;
                                    } else {
                                        listFallBack = fallBack(EntryValue.STALLED, true);
                                    }
                                } else {
                                    listFallBack = fallBack(EntryValue.STALLED, true);
                                }
                            } else {
                                listFallBack = fallBack(EntryValue.CONFIRM_TIMEOUT, true);
                            }
                        } else {
                            listFallBack = fallBack(EntryValue.CONNECT_TIMEOUT, true);
                        }
                    } else {
                        listFallBack = fallBack(EntryValue.OFFER_TIMEOUT, false);
                    }
                }
            }
        }
        return listFallBack;
    }

    public final void enqueue() {
        synchronized (this.lock) {
            if (this.state == LinkState.IDLE) {
                // Both enqueue and markOfferSent start the total-timeout clock, and only from
                // IDLE; QUEUED has no deadline of its own.
                this.stateStartTime = ((Number) this.clock.get()).longValue();
                setStateWithTimeout(LinkState.QUEUED, Long.MAX_VALUE);
            }
        }
    }

    public final void markOfferSent() {
        synchronized (this.lock) {
            if (this.state == LinkState.IDLE) {
                this.stateStartTime = ((Number) this.clock.get()).longValue();
                setStateWithTimeout(LinkState.OFFER_SENT, this.timeouts.offerTimeout);
            }
        }
    }

    /**
     * Takes no lock itself; each caller in this class calls it while holding lock.
     */
    public final boolean isFinished() {
        LinkState state = this.state;
        return state == LinkState.COMPLETED || state == LinkState.FELL_BACK || state == LinkState.CANCELLED;
    }
}
