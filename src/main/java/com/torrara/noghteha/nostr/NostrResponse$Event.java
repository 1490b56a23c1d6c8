/*
 * Pairs an event parsed by NostrEvent.fromJson with the subscription id it arrived under, so the
 * receiver can route the event to the subscription that requested it. The event's signature has
 * not been checked at this point.
 */
package com.torrara.noghteha.nostr;

import unnamed.NostrResponses;

/** ["EVENT", subscriptionId, event] from a relay. */
public final class NostrResponse$Event extends NostrResponses {
    private final String subscriptionId;
    private final NostrEvent event;

    public NostrResponse$Event(String subscriptionId, NostrEvent event) {
        this.subscriptionId = subscriptionId;
        this.event = event;
    }

    public final String getSubscriptionId() {
        return this.subscriptionId;
    }

    public final NostrEvent getEvent() {
        return this.event;
    }

    @Override
    public final String toString() {
        return "Event(subscriptionId=" + this.subscriptionId + ", event=" + this.event + ")";
    }
}
