/*
 * Resolves peer and alias lookups against a MessageHeader's favorites, with kind picking the
 * lookup: 0 by peer id, 1 by alias, and any other value by store key.
 */
package unnamed;

import com.torrara.noghteha.di.ViewModelModule;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.bouncycastle.util.encoders.Hex;

public final class ProfileResolver implements Function1 {
    public final int kind;
    public final MessageHeader owner;

    public ProfileResolver(MessageHeader messageHeader, int i) {
        this.kind = i;
        this.owner = messageHeader;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        MessageHeader messageHeader = this.owner;
        switch (i) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "pid");
                return messageHeader.favoriteForPeer(str);
            case 1:
                String alias = (String) obj;
                Intrinsics.checkNotNullParameter(alias, "alias");
                // The registry is checked first while holding its lock; only unregistered aliases
                // fall through to the favorites scan.
                AliasMap map = GeohashAliasRegistry.aliases;
                boolean containsKey;
                synchronized (map) {
                    containsKey = map.containsKey(alias);
                }
                if (!containsKey) {
                    // Without the prefix, the alias is taken as the start of a hex public key; for
                    // example, nostr_ab12 looks for a key whose hex begins with ab12.
                    String geohashRootKey = StringsKt.removePrefix(alias, "nostr_");
                    Iterable favorites;
                    try {
                        favorites = messageHeader.favoritesStore.getFavorites();
                    } catch (Exception e) {
                        // A failing favorites store is logged and treated as empty, so the lookup
                        // returns null instead of throwing.
                        Logger.log("Failed to get favorites: ", e.getMessage(), "msg");
                        favorites = CollectionsKt.emptyList();
                    }
                    // The first favorite with a decodable npub key that matches the prefix is used.
                    String hexKey = null;
                    for (Object favorite : favorites) {
                        String publicKey = ((PeerPacket) favorite).nostrPublicKey;
                        if (publicKey == null) {
                            continue;
                        }
                        // Keys that fail to decode are skipped, as are keys whose human-readable
                        // part is not npub.
                        Object decoded;
                        try {
                            decoded = Bech32.decode(publicKey);
                        } catch (Throwable e) {
                            decoded = ResultKt.createFailure(e);
                        }
                        if (decoded instanceof kotlin.Result.Failure) {
                            decoded = null;
                        }
                        kotlin.Pair pair = (kotlin.Pair) decoded;
                        if (pair != null && Intrinsics.areEqual(pair.getFirst(), "npub")) {
                            String candidate = Hex.toHexString((byte[]) pair.getSecond());
                            // Hex output is lowercase, so the comparison ignores case in order to
                            // accept an uppercase alias.
                            if (StringsKt.startsWith(candidate, geohashRootKey, true)) {
                                hexKey = candidate;
                                break;
                            }
                        }
                    }
                    return hexKey != null && StringsKt.startsWith(hexKey, geohashRootKey, true) ? hexKey : null;
                }
                // A registered alias is answered only by the registry, even if a favorite would
                // match.
                return GeohashAliasRegistry.resolve(alias);
            default:
                String key = (String) obj;
                Intrinsics.checkNotNullParameter(key, "key");
                return messageHeader.favoritesStore.get(key);
        }
    }
}
