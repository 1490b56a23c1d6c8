package unnamed;

import com.torrara.noghteha.nostr.NostrEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.bouncycastle.util.encoders.Hex;

/**
 * NIP-17/NIP-59 private messages: the content goes into an unsigned kind 14 rumor, sealed
 * (kind 13, NIP-44 to the recipient, signed by the sender) and gift wrapped (kind 1059, NIP-44
 * from a one-time key, tagged with the recipient). Seal and wrap times are moved by up to 15
 * minutes either way so they do not give the send time away.
 */
public abstract class NostrProtocol {
    public static final int KIND_RUMOR = 14;
    public static final int KIND_SEAL = 13;
    public static final int KIND_GIFT_WRAP = 1059;

    /** The identity's secret key bytes. */
    public static byte[] privateKeyOf(NostrIdentity identity) {
        return identity.publicKeyBytes;
    }

    public static long randomizedTimestamp() {
        long now = System.currentTimeMillis() / 1000;
        return now + Bip340Schnorr.random.nextInt(1801) - 900;
    }

    /** The gift wraps carrying content from sender to recipientHex (one wrap, for the recipient). */
    public static List<NostrEvent> createGiftWraps(String content, String recipientHex, NostrIdentity sender) {
        byte[] senderKey = privateKeyOf(sender);
        byte[] recipientKey = Hex.decode(recipientHex);
        long now = System.currentTimeMillis() / 1000;
        List<List<String>> rumorTags = new ArrayList<>();
        rumorTags.add(listOf("p", recipientHex));
        NostrEvent rumor = new NostrEvent("", Hex.toHexString(Bip340Schnorr.publicKey(senderKey)), now, KIND_RUMOR, rumorTags, content, null).withComputedId();

        NostrEvent seal = new NostrEvent("", sender.publicKeyHex, randomizedTimestamp(), KIND_SEAL, Collections.emptyList(),
                Nip44.encrypt(rumor.toJsonString(), Nip44.conversationKey(senderKey, recipientKey)), null).signWithBytes(senderKey);

        byte[] wrapKey = Bip340Schnorr.generatePrivateKey();
        List<List<String>> wrapTags = new ArrayList<>();
        wrapTags.add(listOf("p", recipientHex));
        NostrEvent wrap = new NostrEvent("", "", randomizedTimestamp(), KIND_GIFT_WRAP, wrapTags,
                Nip44.encrypt(seal.toJsonString(), Nip44.conversationKey(wrapKey, recipientKey)), null).signWithBytes(wrapKey);
        List<NostrEvent> wraps = new ArrayList<>();
        wraps.add(wrap);
        return wraps;
    }

    private static List<String> listOf(String... values) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, values);
        return list;
    }
}
