/*
 * Tracks one open session, held in timer, and announces its lifecycle on channel. handleStart
 * emits a fresh SlideEffect, then handleStop emits a ChannelStopAction for it, while handleCancel,
 * onDetach and detachSession emit a ChannelAction instead. deliver creates a PointerInputOwner
 * child on demand while active and forwards events to it. updateConfig swaps in new settings, ends
 * the session when the channel changes or the node is deactivated, and restarts input handling
 * when needed. Subclasses supply perform, onStarted, onStopped and isReady.
 */
package unnamed

abstract class AbstractTransfer(
    host: Function1<Object, Boolean>,
    active: Boolean,
    channel: Channel2?,
    policy: TransferPolicy
) : TransferBase(), EventSink {
    var host = host
    var active = active
    var channel: Channel2? = channel
    var policy = policy
    var pointerInput: PointerInputOwner? = null
    var token: Channel? = null
    var engaged = false
    /**
     * Non-null only between handleStart and one of the ending paths, each of which emits exactly
     * one action for it and then clears it.
     */
    var timer: SlideEffect? = null

    suspend fun handleStop(event: StopEvent) {
        timer?.let {
            channel?.emit(ChannelStopAction(it))
            timer = null
        }
        // onStopped is called even when no session was open, so subclasses see every stop event.
        onStopped(event.velocity)
    }

    suspend fun handleCancel() {
        timer?.let {
            channel?.emit(ChannelAction(it))
            timer = null
        }
        // Cancellation is reported as a stop with zero velocity.
        onStopped(0L)
    }

    suspend fun handleStart(event: StartEvent) {
        // A previous session is cancelled before the new one is announced.
        timer?.let {
            channel?.emit(ChannelAction(it))
        }
        val session = SlideEffect()
        channel?.emit(session)
        timer = session
        onStarted(event.offset)
    }

    final override fun onDetach() {
        engaged = false
        // Uses detachSession because onDetach cannot suspend, and detachSession emits with tryEmit
        // rather than emit.
        detachSession()
    }

    override fun deliver(event: EventArgs, pass: EventPass, bounds: Long) {
        // The child is built only once, on the first event that arrives while active. updateConfig
        // drops it on deactivation, so the first event after reactivation builds a new one.
        if (active && pointerInput == null) {
            val hook = TransferHook(2, this)
            val node = PointerInputOwner(null, null, null, hook)
            attachChild(node)
            pointerInput = node
        }
        pointerInput?.deliver(event, pass, bounds)
    }

    fun detachSession() {
        timer?.let {
            channel?.tryEmit(ChannelAction(it))
            timer = null
        }
    }

    abstract fun perform(scope: TransferScope, callback: TransferCallback): Any?

    abstract fun onStarted(position: Long)

    abstract fun onStopped(velocity: Long)

    abstract fun isReady(): Boolean

    fun updateConfig(
        host: Function1<Object?, Boolean>,
        active: Boolean,
        channel: Channel2?,
        policy: TransferPolicy,
        reset: Boolean
    ) {
        this.host = host
        var caught = reset
        // Any change to active restarts input. Switching it off also ends the open session and
        // removes the pointer child before input is restarted.
        if (this.active != active) {
            this.active = active
            if (!active) {
                detachSession()
                pointerInput?.let { detachChild(it) }
                pointerInput = null
            }
            caught = true
        }
        // detachSession runs before the assignment, so the cancel for the old session goes to the
        // old channel.
        if (this.channel != channel) {
            detachSession()
            this.channel = channel
        }
        // Compared by identity, so a new but equal policy instance still triggers a restart.
        if (this.policy !== policy) {
            this.policy = policy
            caught = true
        }
        if (caught) {
            pointerInput?.restart()
        }
    }

    final override fun cancelInput() {
        pointerInput?.cancelInput()
    }
}
