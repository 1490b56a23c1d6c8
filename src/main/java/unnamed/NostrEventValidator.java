/*
 * Checks a NostrEvent's fields in a fixed order. It returns the first failure as an InvalidResult
 * that carries a message and the field name, or the shared ValidResult when every check passes.
 */
package unnamed;

import com.torrara.noghteha.nostr.NostrEvent;
import kotlin.text.Regex;

public abstract class NostrEventValidator {
    public static final Regex hexPattern = new Regex("^[a-fA-F0-9]+$");

    public static ValidationResult validate(NostrEvent event) {
        Checks.checkNotNull(event, "event");
        // Requires exactly 64 characters, all hex digits in either case. The anchored pattern
        // alone would accept any length.
        if (event.getId().length() != 64 || !hexPattern.matches(event.getId())) {
            return new InvalidResult("Invalid event ID format", "id");
        }
        if (event.getPubkey().length() != 64 || !hexPattern.matches(event.getPubkey())) {
            return new InvalidResult("Invalid pubkey format", "pubkey");
        }
        String sig = event.getSig();
        // A null signature passes. A present one must be exactly 128 hex characters.
        if (sig != null && (sig.length() != 128 || !hexPattern.matches(sig))) {
            return new InvalidResult("Invalid signature format", "sig");
        }
        long createdAt = event.getCreatedAt();
        if (createdAt < 0) {
            return new InvalidResult(HashCombiner.concat(createdAt, "Timestamp is negative: "), "created_at");
        }
        // created_at is compared in whole seconds.
        long nowSeconds = System.currentTimeMillis() / 1000;
        // Accept up to 15 minutes of clock skew into the future and events up to one year old
        if (createdAt > nowSeconds + 900) {
            return new InvalidResult("Timestamp is too far in the future: " + createdAt + " > " + (nowSeconds + 900), "created_at");
        }
        // 31536000 seconds is 365 days. For example, with now = 40000000 the cutoff is 8464000,
        // and any earlier timestamp fails.
        if (createdAt < nowSeconds - 31536000) {
            return new InvalidResult("Timestamp is too old: " + createdAt + " < " + (nowSeconds - 31536000) + " (max age: 31536000s)", "created_at");
        }
        ValidResult valid = ValidResult.INSTANCE;
        if (event.getKind() < 0) {
            return new InvalidResult(HashCombiner.concat(event.getKind(), "Invalid kind: "), "kind");
        }
        // Content of exactly 65536 characters still passes.
        if (event.getContent().length() <= 65536) {
            return valid;
        }
        return new InvalidResult(HashCombiner.concat(event.getContent().length(), "Content exceeds max length: "), "content");
    }
}
