/*
 * Carries the challenge string from a relay's AUTH message, built by
 * NostrResponse$Companion.fromJsonArray for the code that answers the relay.
 */
package com.torrara.noghteha.nostr;

import unnamed.NostrResponses;

/** ["AUTH", challenge] (NIP-42): answered with a signed kind 22242 event. */
public final class NostrResponse$Auth extends NostrResponses {
    private final String challenge;

    public NostrResponse$Auth(String challenge) {
        this.challenge = challenge;
    }

    public final String getChallenge() {
        return this.challenge;
    }

    @Override
    public final String toString() {
        return "Auth(challenge=" + this.challenge + ")";
    }
}
