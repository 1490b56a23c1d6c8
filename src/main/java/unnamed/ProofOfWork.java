/*
 * Checks proof of work on Nostr events. countLeadingZeroBits measures difficulty from the hex
 * digits of the event id. hasNonce looks for a tag whose first element is "nonce". verifyPow
 * combines the two: a request of zero or less always passes, and an event with no nonce tag fails.
 * Otherwise the measured bits, and any committed value in the third element of a nonce tag, are
 * compared against the requested difficulty.
 */
package unnamed;

import com.torrara.noghteha.nostr.NostrEvent;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Proof of work validation for events.
 */
public abstract class ProofOfWork {
    public static final SecureRandom random = new SecureRandom();

    /**
     * Count leading zero bits in a hex string.
     */
    public static int countLeadingZeroBits(String eventIdHex) {
        Intrinsics.checkNotNullParameter(eventIdHex, "eventIdHex");
        int length = eventIdHex.length();
        // Stays 0 when the first non-zero nibble is 8 through f, because such a digit has no
        // leading zero bits.
        int partialBits = 0;
        int index = 0;
        int bits = 0;
        while (index < length) {
            char charAt = eventIdHex.charAt(index);
            Radix.checkRadix(16);
            int digit = Character.digit((int) charAt, 16);
            Integer nibble = digit;
            // Character.digit returns -1 for a character that is not a hex digit, so such a
            // character before the first non-zero nibble throws; characters after that nibble are
            // never read.
            if (digit < 0) {
                nibble = null;
            }
            if (nibble == null) {
                throw new IllegalArgumentException("Char " + charAt + " is not a digit in the given radix=16");
            }
            int value = nibble;
            // Each zero nibble adds four bits and the scan goes on; an empty string returns 0, and
            // an all-zero string returns four times its length.
            if (value == 0) {
                bits += 4;
                index++;
                continue;
            }
            // Leading zero bits of the first non-zero nibble
            switch (value) {
                case 1:
                    partialBits = 3;
                    break;
                case 2:
                case 3:
                    partialBits = 2;
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    partialBits = 1;
                    break;
                default:
                    break;
            }
            // Example: for "003a", the two zeros give 8 bits and 3 adds 2, so the result is 10;
            // the scan stops at this digit.
            bits += partialBits;
            break;
        }
        return bits;
    }

    /**
     * Check if the event has a nonce tag.
     */
    public static boolean hasNonce(NostrEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        List<List<String>> tags = event.getTags();
        boolean found = false;
        // An empty tag list returns false without scanning; otherwise empty tags are skipped and
        // the loop stops at the first tag that starts with "nonce".
        if (tags == null || !tags.isEmpty()) {
            Iterator<List<String>> iterator = tags.iterator();
            List<String> tag;
            do {
                if (!iterator.hasNext()) {
                    return found;
                }
                tag = iterator.next();
            } while (tag.isEmpty() || !Intrinsics.areEqual(tag.get(0), "nonce"));
            found = true;
        }
        return found;
    }

    /**
     * Validate that the event meets its committed or requested difficulty.
     */
    public static boolean verifyPow(NostrEvent event, int requestedDifficulty) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A requested difficulty of zero or less passes without looking at the event.
        if (requestedDifficulty <= 0) {
            return true;
        }
        if (!hasNonce(event)) {
            LogHelpers.checkMessage("Event ", AddressFormatter.take(16, event.getId()),
                    "... missing nonce tag; treating as no PoW", "msg");
            return false;
        }
        int actualDifficulty = countLeadingZeroBits(event.getId());
        // The committed value is taken from the first nonce tag that has at least three elements;
        // shorter nonce tags are skipped.
        Iterator<List<String>> iterator = event.getTags().iterator();
        Integer committed;
        Object found;
        List tag;
        do {
            boolean hasNext = iterator.hasNext();
            committed = null;
            if (!hasNext) {
                found = null;
                break;
            }
            found = iterator.next();
            tag = (List) found;
        } while (tag.isEmpty() || !Intrinsics.areEqual(tag.get(0), "nonce") || tag.size() < 3);
        List nonceTag = (List) found;
        if (nonceTag != null) {
            String value = (String) nonceTag.get(2);
            if (value != null) {
                // committed stays null when the third element is not an integer, and then only the
                // measured difficulty is checked.
                committed = NumberParsing.toIntOrNull(value);
            }
        }
        Intrinsics.checkNotNullParameter(LogHelpers.startMessage("Validating PoW: actual=", actualDifficulty,
                ", required=", requestedDifficulty, ", committed=").append(committed).toString(), "msg");
        // Example: with 20 requested, an id starting "00000f" gives 20 bits and passes, while
        // "00001f" gives 16 + 3 = 19 and fails.
        if (actualDifficulty < requestedDifficulty) {
            Intrinsics.checkNotNullParameter(TextHelpers.eventMessage("Event ", AddressFormatter.take(16, event.getId()),
                    "... has insufficient difficulty: ", actualDifficulty, " < ").append(requestedDifficulty)
                    .toString(), "msg");
            return false;
        }

        // Check committed difficulty in nonce tag if present
        if (committed != null && committed.intValue() < requestedDifficulty) {
            String shortId = AddressFormatter.take(16, event.getId());
            CommonHelpers.appendTail(new StringBuilder("Event ").append(shortId).append("... has committed difficulty ")
                    .append(committed).append(" but achieved "), actualDifficulty, " (possible spam)", "msg");
            return false;
        }
        return true;
    }
}
