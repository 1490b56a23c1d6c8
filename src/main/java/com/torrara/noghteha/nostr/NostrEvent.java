/*
 * Holds one immutable Nostr event and moves it between three forms: the compact text hashed for
 * its id, the Gson object sent to and read from relays, and derived copies that are signed or
 * carry only an id. computeId hashes the UTF-8 bytes of serializeForId. Both signWithBytes and
 * withComputedId build on computeId, and isValidSignature recomputes it to check the stored id
 * before it verifies sig. serializeForId depends on appendTags and appendString for the exact
 * bytes other clients hash, so any change to separators or escaping changes every id. No method
 * changes an instance; each one returns a new event.
 */
package com.torrara.noghteha.nostr;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.bouncycastle.util.encoders.Hex;
import unnamed.Bip340Schnorr;

/**
 * A Nostr event (NIP-01). The id is the sha256 of the canonical array
 * [0, pubkey, created_at, kind, tags, content]; sig is a BIP-340 Schnorr signature of the id by
 * pubkey. createdAt is in seconds.
 */
public final class NostrEvent {
    public static final int $stable = 8;
    private final String id;
    private final String pubkey;
    private final long createdAt;
    private final int kind;
    private final List<List<String>> tags;
    private final String content;
    private final String sig;

    /**
     * Every argument is stored as given; the tags list is kept by reference, not copied.
     */
    public NostrEvent(String id, String pubkey, long createdAt, int kind, List<List<String>> tags, String content, String sig) {
        this.id = id;
        this.pubkey = pubkey;
        this.createdAt = createdAt;
        this.kind = kind;
        this.tags = tags;
        this.content = content;
        this.sig = sig;
    }

    /**
     * Defaults constructor: bit 0 of mask leaves id empty, bit 6 leaves sig null.
     */
    public NostrEvent(String id, String pubkey, long createdAt, int kind, List<List<String>> tags, String content, String sig, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 0x41 gives an empty id and a null sig, which is the form of an
        // unsigned draft.
        this((mask & 1) != 0 ? "" : id, pubkey, createdAt, kind, tags, content, (mask & 0x40) != 0 ? null : sig);
    }

    public final String getId() {
        return this.id;
    }

    public final String getPubkey() {
        return this.pubkey;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final int getKind() {
        return this.kind;
    }

    public final List<List<String>> getTags() {
        return this.tags;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getSig() {
        return this.sig;
    }

    /** The NIP-01 serialization the id is hashed from. */
    public final String serializeForId() {
        // Example: pubkey "ab", createdAt 10, kind 1, no tags and content "hi" give
        // [0,"ab",10,1,[],"hi"]. No spaces are written, because any whitespace would change the
        // hash. id and sig are never part of this text.
        StringBuilder sb = new StringBuilder("[0,");
        appendString(sb, this.pubkey);
        sb.append(',').append(this.createdAt).append(',').append(this.kind).append(',');
        appendTags(sb, this.tags);
        sb.append(',');
        appendString(sb, this.content);
        return sb.append(']').toString();
    }

    public final String computeId() {
        // The 32-byte SHA-256 digest becomes 64 lowercase hex characters, and this is the form
        // compared in isValidSignature.
        return Hex.toHexString(Bip340Schnorr.sha256(serializeForId().getBytes(StandardCharsets.UTF_8)));
    }

    /** A copy with the given pubkey's key signing it; pubkey is taken from the key. */
    public final NostrEvent signWithBytes(byte[] privateKey) {
        // The result's pubkey comes from the private key, so any pubkey already on this event is
        // ignored.
        String pub = Hex.toHexString(Bip340Schnorr.publicKey(privateKey));
        // Only the pubkey swap matters for the hash, because serializeForId reads neither id nor
        // sig.
        NostrEvent unsigned = new NostrEvent("", pub, this.createdAt, this.kind, this.tags, this.content, null);
        String eventId = unsigned.computeId();
        // The signature covers the 32 raw id bytes, not the 64-character hex text.
        byte[] signature = Bip340Schnorr.sign(Hex.decode(eventId), privateKey);
        return new NostrEvent(eventId, pub, this.createdAt, this.kind, this.tags, this.content, Hex.toHexString(signature));
    }

    /** A copy carrying its computed id and no signature (a NIP-59 rumor). */
    public final NostrEvent withComputedId() {
        // Keeps this.pubkey as it is, unlike signWithBytes, so the id is hashed with whatever
        // pubkey the event already names.
        return new NostrEvent(computeId(), this.pubkey, this.createdAt, this.kind, this.tags, this.content, null);
    }

    /** True when the id matches the content and sig is a valid signature of it by pubkey. */
    public final boolean isValidSignature() {
        try {
            // Recomputing the id first rejects an event whose tags, content or other fields were
            // changed after signing, even when sig matches the stored id.
            if (this.sig == null || this.id == null || !this.id.equals(computeId())) {
                return false;
            }
            return Bip340Schnorr.verify(Hex.decode(this.id), Hex.decode(this.pubkey), Hex.decode(this.sig));
        } catch (RuntimeException e) {
            return false;
        }
    }

    public final JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.addProperty("id", this.id);
        obj.addProperty("pubkey", this.pubkey);
        // created_at and kind are written as JSON numbers, not strings.
        obj.addProperty("created_at", this.createdAt);
        obj.addProperty("kind", this.kind);
        JsonArray tagArray = new JsonArray();
        for (List<String> tag : this.tags) {
            JsonArray t = new JsonArray();
            for (String value : tag) {
                t.add(value);
            }
            tagArray.add(t);
        }
        obj.add("tags", tagArray);
        obj.addProperty("content", this.content);
        // A null sig leaves the key out entirely, so an unsigned rumor has no "sig" field.
        if (this.sig != null) {
            obj.addProperty("sig", this.sig);
        }
        return obj;
    }

    public final String toJsonString() {
        return toJsonObject().toString();
    }

    /**
     * A missing id becomes "" and a missing or JSON-null sig becomes null, matching the defaults
     * constructor. A missing pubkey, created_at, kind or content throws; fromJsonArray catches
     * that and returns null.
     */
    public static NostrEvent fromJson(JsonObject obj) {
        List<List<String>> tags = new ArrayList<>();
        JsonElement tagsElement = obj.get("tags");
        if (tagsElement != null && tagsElement.isJsonArray()) {
            for (JsonElement tag : tagsElement.getAsJsonArray()) {
                List<String> values = new ArrayList<>();
                for (JsonElement value : tag.getAsJsonArray()) {
                    // A JSON null inside a tag becomes "", so the tag keeps its length and its
                    // positions.
                    values.add(value.isJsonNull() ? "" : value.getAsString());
                }
                // Each inner tag list is read-only, but the outer list is not wrapped.
                tags.add(Collections.unmodifiableList(values));
            }
        }
        JsonElement idElement = obj.get("id");
        JsonElement sigElement = obj.get("sig");
        return new NostrEvent(
                idElement == null || idElement.isJsonNull() ? "" : idElement.getAsString(),
                obj.get("pubkey").getAsString(),
                obj.get("created_at").getAsLong(),
                obj.get("kind").getAsInt(),
                tags,
                obj.get("content").getAsString(),
                sigElement == null || sigElement.isJsonNull() ? null : sigElement.getAsString());
    }

    /**
     * Example: the tags [["e","x"],["p"]] are written as [["e","x"],["p"]], with commas only
     * between items and no spaces.
     */
    private static void appendTags(StringBuilder sb, List<List<String>> tags) {
        sb.append('[');
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('[');
            List<String> tag = tags.get(i);
            for (int j = 0; j < tag.size(); j++) {
                if (j > 0) {
                    sb.append(',');
                }
                appendString(sb, tag.get(j));
            }
            sb.append(']');
        }
        sb.append(']');
    }

    /** NIP-01 escaping: only \n \" \\ \r \t \b \f and other control characters are escaped. */
    private static void appendString(StringBuilder sb, String value) {
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NostrEvent)) {
            return false;
        }
        NostrEvent o = (NostrEvent) other;
        // All seven fields count, including sig, so a signed copy and an unsigned copy of the same
        // content are not equal.
        return Objects.equals(this.id, o.id) && Objects.equals(this.pubkey, o.pubkey) && this.createdAt == o.createdAt
                && this.kind == o.kind && Objects.equals(this.tags, o.tags) && Objects.equals(this.content, o.content)
                && Objects.equals(this.sig, o.sig);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.id, this.pubkey, this.createdAt, this.kind, this.tags, this.content, this.sig);
    }

    @Override
    public final String toString() {
        return "NostrEvent(id=" + this.id + ", pubkey=" + this.pubkey + ", createdAt=" + this.createdAt + ", kind=" + this.kind
                + ", tags=" + this.tags + ", content=" + this.content + ", sig=" + this.sig + ")";
    }
}
