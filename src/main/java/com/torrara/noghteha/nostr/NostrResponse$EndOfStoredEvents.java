package com.torrara.noghteha.nostr;

import unnamed.NostrResponses;

/** ["EOSE", subscriptionId]: the relay has sent all stored events for the subscription. */
public final class NostrResponse$EndOfStoredEvents extends NostrResponses {
    private final String subscriptionId;

    public NostrResponse$EndOfStoredEvents(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public final String getSubscriptionId() {
        return this.subscriptionId;
    }

    @Override
    public final String toString() {
        return "EndOfStoredEvents(subscriptionId=" + this.subscriptionId + ")";
    }
}
