/*
 * Carries a relay's readable text. For CLOSED frames the parser adds a "CLOSED <subscription>: "
 * prefix, so both kinds reach the same handler.
 */
package com.torrara.noghteha.nostr;

import unnamed.NostrResponses;

/** ["NOTICE", message] (and CLOSED, reported the same way). */
public final class NostrResponse$Notice extends NostrResponses {
    private final String message;

    public NostrResponse$Notice(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final String toString() {
        return "Notice(message=" + this.message + ")";
    }
}
