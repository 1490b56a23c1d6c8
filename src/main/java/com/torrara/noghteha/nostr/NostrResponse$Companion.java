/*
 * Turns one relay text frame into a NostrResponses subtype. Element 0 names the type, and the
 * remaining elements are read by position. A frame that is not an array, is too short, has an
 * unknown type or has wrongly typed elements gives null, never an exception. CLOSED frames are
 * folded into a Notice instead of getting a type of their own.
 */
package com.torrara.noghteha.nostr;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.NostrResponses;

/**
 * Parses relay-to-client messages (NIP-01 EVENT, EOSE, OK, NOTICE; NIP-42 AUTH) into
 * NostrResponses. Unknown or malformed messages give null.
 */
public final class NostrResponse$Companion {
    public NostrResponse$Companion(DefaultConstructorMarker marker) {
    }

    public final NostrResponses fromJsonArray(String text) {
        try {
            JsonElement root = JsonParser.parseString(text);
            if (!root.isJsonArray()) {
                return null;
            }
            JsonArray array = root.getAsJsonArray();
            // Every type needs at least its name and one value; for example ["EOSE"] alone gives
            // null.
            if (array.size() < 2) {
                return null;
            }
            String type = array.get(0).getAsString();
            switch (type) {
                case "EVENT":
                    // EVENT needs both a subscription id and an event object; any exception from
                    // NostrEvent.fromJson falls to the catch below.
                    if (array.size() < 3) {
                        return null;
                    }
                    return new NostrResponse$Event(array.get(1).getAsString(), NostrEvent.fromJson(array.get(2).getAsJsonObject()));
                case "EOSE":
                    return new NostrResponse$EndOfStoredEvents(array.get(1).getAsString());
                case "OK":
                    if (array.size() < 3) {
                        return null;
                    }
                    // The reason is an optional fourth element; for example ["OK","abc",true]
                    // gives Ok("abc", true, "").
                    String message = array.size() > 3 && !array.get(3).isJsonNull() ? array.get(3).getAsString() : "";
                    return new NostrResponse$Ok(array.get(1).getAsString(), array.get(2).getAsBoolean(), message);
                case "NOTICE":
                    return new NostrResponse$Notice(array.get(1).getAsString());
                case "CLOSED":
                    String reason = array.size() > 2 && !array.get(2).isJsonNull() ? array.get(2).getAsString() : "";
                    // Example: ["CLOSED","sub1","error: x"] becomes the notice text "CLOSED sub1:
                    // error: x".
                    return new NostrResponse$Notice("CLOSED " + array.get(1).getAsString() + ": " + reason);
                case "AUTH":
                    return new NostrResponse$Auth(array.get(1).getAsString());
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }
}
