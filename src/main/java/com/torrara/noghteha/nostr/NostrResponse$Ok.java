/*
 * Holds a relay's verdict on an event that was published. eventId names the event, accepted is the
 * relay's boolean, and message is the relay's optional reason. fromJsonArray sets message to ""
 * when the relay leaves it out or sends null.
 */
package com.torrara.noghteha.nostr;

import unnamed.NostrResponses;

/** ["OK", eventId, accepted, message]: the relay's answer to a published event. */
public final class NostrResponse$Ok extends NostrResponses {
    private final String eventId;
    private final boolean accepted;
    private final String message;

    public NostrResponse$Ok(String eventId, boolean accepted, String message) {
        this.eventId = eventId;
        this.accepted = accepted;
        this.message = message;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final boolean getAccepted() {
        return this.accepted;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final String toString() {
        return "Ok(eventId=" + this.eventId + ", accepted=" + this.accepted + ", message=" + this.message + ")";
    }
}
