/*
 * The constructor opens the plain legacy file and two Tink-encrypted stores, each of which is null
 * if it fails to open. getPrefs picks the primary encrypted store and falls back to the legacy
 * file; namePrefs picks the secondary store and falls back to getPrefs. loadData refills each
 * in-memory map and set from storage and then completes ready. Each mutator changes memory first
 * and then queues a save on the single saver thread, so saves run one at a time in the order they
 * were requested. Several fields are second names for the same objects.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import dagger.hilt.android.qualifiers.ApplicationContext;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.inject.Inject;
import javax.inject.Singleton;
import kotlin.Pair;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/**
 * The user's stored data: nickname, joined and password-protected channels with their creators
 * and members, favorites, blocked users (mesh and geohash) and the nickname/fingerprint maps.
 * Kept in the Tink-encrypted preferences; when those cannot be opened, in the plain legacy file.
 * loadData reads everything once and then completes ready. Saves run on one background thread.
 */
@Singleton
public final class DataManager {
    /**
     * PREFS_NAME is the plain legacy file; SECURE_PREFS_NAME holds the user data and
     * IDENTITY_PREFS_NAME holds the nickname/fingerprint maps.
     */
    public static final String PREFS_NAME = "noghteha_prefs";
    public static final String SECURE_PREFS_NAME = "noghteha_secure_prefs";
    public static final String IDENTITY_PREFS_NAME = "noghteha_secure_names";

    /** JSON text for the stored maps. */
    public static final class JsonCodec {
        public final Gson gson = new Gson();

        public final String encode(Object value) {
            return this.gson.toJson(value);
        }

        /**
         * Null or empty text gives an empty map, and so does JSON "null", for which Gson returns
         * null. The empty map is immutable, and callers only copy from it with putAll.
         */
        public final Map<String, String> decodeMap(String json) {
            if (json == null || json.isEmpty()) {
                return Collections.emptyMap();
            }
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
            // Map<String, String> with string values.
            Type type = new TypeToken<Map<String, String>>() {}.getType();
            Map<String, String> map = this.gson.fromJson(json, type);
            return map != null ? map : Collections.<String, String>emptyMap();
        }
    }

    public final Context context;
    // User data store, and the store for the nickname/fingerprint maps. Either may be null.
    public final TinkEncryptedPreferences primaryEncryptedPrefs;
    public final TinkEncryptedPreferences secondaryEncryptedPrefs;
    /**
     * Same object as primaryEncryptedPrefs, so it is null when that store failed to open.
     */
    public final SharedPreferences encryptedPrefs;
    public final SharedPreferences legacyPrefs;
    public final JsonCodec encoder = new JsonCodec();
    /**
     * The same codec under a second name.
     */
    public final JsonCodec serializer = this.encoder;
    /**
     * Completed with Unit by loadData; awaiting it guarantees the in-memory state has been read.
     */
    public final CompletableDeferred ready = CompletableDeferredKt.CompletableDeferred(null);
    // Channel saves write the whole sets.
    public final boolean direct = true;

    // Channel creator per channel (the peer that first joined it); one map under three names.
    public final Map<String, String> creators = new ConcurrentHashMap<>();
    /**
     * Both names point to creators, so a write through any of the three names changes the same
     * map.
     */
    public final Map<String, String> channelSenders = this.creators;
    public final Map<String, String> channelCreators = this.creators;
    // Peers seen in each channel.
    public final Map<String, Set<String>> channelPeers = new ConcurrentHashMap<>();
    /**
     * Same map as channelPeers.
     */
    public final Map<String, Set<String>> channelMembers = this.channelPeers;

    /**
     * Synchronized and insertion-ordered. Single calls are atomic, but iterating over the set
     * needs a lock on the set itself.
     */
    public final Set<String> favorites = Collections.synchronizedSet(new LinkedHashSet<>());
    /**
     * Volatile so that threads other than the loader see the flag once loadFavorites has set it.
     */
    public volatile boolean favoritesLoaded;
    public final Set<String> blockedUsers = Collections.synchronizedSet(new LinkedHashSet<>());
    public final Map<String, String> blockedUserNicknames = new ConcurrentHashMap<>();
    public volatile boolean blockedLoaded;
    public final Set<String> geohashBlockedUsers = Collections.synchronizedSet(new LinkedHashSet<>());
    public volatile boolean geohashBlockedLoaded;
    public final Map<String, String> nicknameToFingerprint = new ConcurrentHashMap<>();
    public final Map<String, String> fingerprintToNickname = new ConcurrentHashMap<>();

    /**
     * With one thread, a later save never runs before or alongside an earlier one.
     */
    private final ExecutorService saver = Executors.newSingleThreadExecutor();

    @Inject
    public DataManager(@ApplicationContext Context context) {
        this.context = context;
        // The legacy file is always opened, so getPrefs has a fallback and clearData can empty it.
        this.legacyPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // On failure openEncrypted logs the error and returns null instead of throwing.
        this.primaryEncryptedPrefs = openEncrypted(context, SECURE_PREFS_NAME);
        this.secondaryEncryptedPrefs = openEncrypted(context, IDENTITY_PREFS_NAME);
        this.encryptedPrefs = this.primaryEncryptedPrefs;
    }

    private static TinkEncryptedPreferences openEncrypted(Context context, String name) {
        try {
            return TinkEncryptedPreferences.getInstance(context, name);
        } catch (Exception e) {
            AppLog.e("DataManager", "Encrypted preferences unavailable (" + name + "): " + e.getMessage());
            return null;
        }
    }

    public final SharedPreferences getPrefs() {
        // Everything except the nickname/fingerprint maps is read from and written to this store.
        return this.encryptedPrefs != null ? this.encryptedPrefs : this.legacyPrefs;
    }

    public final SharedPreferences prefs() {
        return getPrefs();
    }

    private SharedPreferences namePrefs() {
        // The name maps use their own store when it opened, otherwise the same store as the rest
        // of the data.
        return this.secondaryEncryptedPrefs != null ? this.secondaryEncryptedPrefs : getPrefs();
    }

    /** Reads everything stored into memory, then completes ready. */
    public final void loadData() {
        SharedPreferences prefs = getPrefs();
        // Clearing before putAll keeps keys that are no longer stored from surviving a reload.
        this.creators.clear();
        this.creators.putAll(this.encoder.decodeMap(prefs.getString("channel_creators", null)));
        loadFavorites();
        loadBlockedUsers();
        loadGeohashBlockedUsers();
        loadNameToFingerprint();
        loadFingerprintToNickname();
        // Completed last, so code waiting on ready sees every map loaded. On a second call
        // complete returns false and ready stays as it was.
        this.ready.complete(kotlin.Unit.INSTANCE);
    }

    /** The stored joined and password-protected channel sets. */
    public final Pair<Set<String>, Set<String>> currentSets() {
        SharedPreferences prefs = getPrefs();
        // The set returned by getStringSet must not be changed, so copies are handed out.
        Set joined = prefs.getStringSet("joined_channels", Collections.emptySet());
        Set protectedChannels = prefs.getStringSet("password_protected_channels", Collections.emptySet());
        return new Pair<>(new HashSet<String>(joined), new HashSet<String>(protectedChannels));
    }

    public final String loadNickname() {
        return getPrefs().getString("nickname", null);
    }

    public final void saveNickname(String nickname) {
        getPrefs().edit().putString("nickname", nickname).apply();
    }

    public final void setNickname(String nickname) {
        saveNickname(nickname);
    }

    /** Records sender as a member of channel, and as its creator when it has none. */
    public final void recordChannel(String channel, String sender) {
        Set<String> members = this.channelPeers.get(channel);
        if (members == null) {
            members = Collections.synchronizedSet(new LinkedHashSet<>());
            // The cast holds because channelPeers is built as a ConcurrentHashMap. If another
            // thread inserted a set first, putIfAbsent returns it and that set is used, so no
            // sender is lost.
            Set<String> existing = ((ConcurrentHashMap<String, Set<String>>) this.channelPeers).putIfAbsent(channel, members);
            if (existing != null) {
                members = existing;
            }
        }
        members.add(sender);
    }

    /** Saves the joined and password-protected channel sets and the creators. */
    public final void syncPeers(Set joined, Set protectedChannels) {
        // The sets are copied now, so later changes by the caller do not alter what gets saved;
        // the continuation of kind 5 performs the write.
        final ChatActionContinuation save = new ChatActionContinuation(this, new HashSet(joined), new HashSet(protectedChannels), 5);
        this.saver.execute(save::get);
    }

    public final void loadFavorites() {
        Set<String> stored = getPrefs().getStringSet("favorites", Collections.emptySet());
        this.favorites.clear();
        this.favorites.addAll(stored);
        this.favoritesLoaded = true;
    }

    public final boolean isFavorite(String fingerprint) {
        return this.favorites.contains(fingerprint);
    }

    /** Flips the favorite state of fingerprint and returns the new state. */
    public final boolean toggleFavorite(String fingerprint) {
        // remove returns true only when the fingerprint was present. So absent gives remove false,
        // favorite true and the fingerprint is added; present gives remove true, favorite false
        // and it stays removed.
        boolean favorite = !this.favorites.remove(fingerprint);
        if (favorite) {
            this.favorites.add(fingerprint);
        }
        // Queued after the change in memory, so the save writes the toggled set.
        final UserSettingsSaveTask save = new UserSettingsSaveTask(this, 3);
        this.saver.execute(save::invoke);
        return favorite;
    }

    public final void loadBlockedUsers() {
        SharedPreferences prefs = getPrefs();
        this.blockedUsers.clear();
        this.blockedUsers.addAll(prefs.getStringSet("blocked_users", Collections.emptySet()));
        this.blockedUserNicknames.clear();
        this.blockedUserNicknames.putAll(this.serializer.decodeMap(prefs.getString("blocked_user_nicknames", null)));
        this.blockedLoaded = true;
    }

    public final boolean isBlocked(String fingerprint) {
        return this.blockedUsers.contains(fingerprint);
    }

    /** Blocks fingerprint (or peer id), remembering the nickname it had. */
    public final void addBlockedUser(String fingerprint, String nickname) {
        // With a null nickname, any nickname already stored for this fingerprint is kept.
        this.blockedUsers.add(fingerprint);
        if (nickname != null) {
            this.blockedUserNicknames.put(fingerprint, nickname);
        }
        final UserSettingsSaveTask save = new UserSettingsSaveTask(this, 2);
        this.saver.execute(save::invoke);
    }

    public final void loadGeohashBlockedUsers() {
        this.geohashBlockedUsers.clear();
        this.geohashBlockedUsers.addAll(getPrefs().getStringSet("geohash_blocked_users", Collections.emptySet()));
        this.geohashBlockedLoaded = true;
    }

    public final void loadNameToFingerprint() {
        this.nicknameToFingerprint.clear();
        // Read through namePrefs, the store that can differ from the one holding the user data.
        this.nicknameToFingerprint.putAll(this.encoder.decodeMap(namePrefs().getString("nickname_to_fingerprint", null)));
    }

    public final void loadFingerprintToNickname() {
        this.fingerprintToNickname.clear();
        this.fingerprintToNickname.putAll(this.encoder.decodeMap(namePrefs().getString("fingerprint_to_nickname", null)));
    }

    /** Forgets everything in memory and in both stores (panic wipe). */
    public final void clearData() {
        this.creators.clear();
        // channelPeers lives only in memory; loadData never fills it.
        this.channelPeers.clear();
        this.favorites.clear();
        this.blockedUsers.clear();
        this.blockedUserNicknames.clear();
        this.geohashBlockedUsers.clear();
        this.nicknameToFingerprint.clear();
        this.fingerprintToNickname.clear();
        // apply writes the cleared legacy file asynchronously.
        this.legacyPrefs.edit().clear().apply();
        // The kind 0 task runs right away on the calling thread, not on the saver. The loaded
        // flags and ready are left as they are.
        new UserSettingsSaveTask(this, 0).invoke();
    }
}
