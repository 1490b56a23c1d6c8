package unnamed;

import com.torrara.noghteha.model.NoghtehaMessage;

import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChannelManager {

    public final MessageRepository messageManager;

    public final DataManager dataManager;

    public final ConcurrentHashMap channelKeys;

    public final ConcurrentHashMap channelVerifiers;

    public final Set joinedChannels;
    public final ChannelCache primaryPeerStore;

    public final ChannelCache secondaryPeerStore;
    public final ConcurrentHashMap pendingKeys;

    public final ChatStateStore state;

    public ChannelManager(ChatStateStore state, MessageRepository messageManager, DataManager dataManager, kotlinx.coroutines.CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(messageManager, "messageManager");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.state = state;
        this.messageManager = messageManager;
        this.dataManager = dataManager;
        this.channelKeys = new ConcurrentHashMap();
        this.channelVerifiers = new ConcurrentHashMap();
        Set set = Collections.synchronizedSet(new LinkedHashSet());
        Intrinsics.checkNotNullExpressionValue(set, "synchronizedSet(...)");
        this.joinedChannels = set;
        this.primaryPeerStore = new ChannelCache(0);
        this.secondaryPeerStore = new ChannelCache(1);
        this.pendingKeys = new ConcurrentHashMap();
    }

    public final void sendMessage(NoghtehaMessage message, String channel, String sender) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(message, "message");
        this.messageManager.saveChannelMessage(channel, message);
        if (sender != null) {
            this.dataManager.recordChannel(channel, sender);
        }
    }

    public final void retainConnectedPeers(String myPeerID, List connectedPeers) {
        Intrinsics.checkNotNullParameter(connectedPeers, "connectedPeers");
        Intrinsics.checkNotNullParameter(myPeerID, "myPeerID");
        DataManager dataManager = this.dataManager;
        dataManager.getClass();
        Collection collection = dataManager.channelPeers.values();
        Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");
        for (Set set : (Collection<Set>) collection) {
            Intrinsics.checkNotNull(set);
            CollectionFilter2.retainMatching((Iterable) set, new SwitchingCallback(myPeerID, connectedPeers, 5));
        }
    }

    public final void clearAll() {
        ChatStateStore state = this.state;
        EmptySet emptySet = EmptySet.INSTANCE;
        state.getClass();
        MutableStateFlow blockedFlow = state.blockedPeers;
        blockedFlow.getClass();
        blockedFlow.setValue(emptySet);
        this.state.currentChatId.setValue(null);
        ChatStateStore state1 = this.state;
        state1.getClass();
        MutableStateFlow activeFlow = state1.activePeers;
        activeFlow.getClass();
        activeFlow.setValue(emptySet);
        this.state.setConnected(false);
        this.state.setDraftText(null);
        Collection collection = this.channelKeys.values();
        Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");
        for (ChannelKey channelKey : (Collection<ChannelKey>) collection) {
            channelKey.destroy();
        }
        this.channelKeys.clear();
        this.channelVerifiers.clear();
        ChannelCache primary = this.primaryPeerStore;
        synchronized (primary) {
            primary.entries.clear();
        }
        ChannelCache secondary = this.secondaryPeerStore;
        synchronized (secondary) {
            secondary.entries.clear();
        }
        wipePendingKeys();
        this.joinedChannels.clear();
    }

    public final void wipePendingKeys() {
        ConcurrentHashMap pending = this.pendingKeys;
        Set keys = ((AbstractMap) pending).keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        Iterator it = ListOps.toList((Iterable) keys).iterator();
        while (it.hasNext()) {
            byte[] bs = (byte[]) pending.remove((String) it.next());
            if (bs != null && bs.length != 0) {
                Arrays.fill(bs, (byte) 0);
                byte first = bs[0];
            }
        }
    }

    public final boolean hasChannelKey(String channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        return this.channelKeys.containsKey(channel);
    }

    public final void clearPasswordIfActive(String channel) {
        ChatStateStore state = this.state;
        if (Intrinsics.areEqual((String) state.draftText.getValue(), channel)) {
            state.setConnected(false);
            state.setDraftText(null);
        }
    }

    public final boolean isSecured(String channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        return this.state.getActivePeers().contains(channel);
    }

    public final JoinResult joinChannel(String channel, char[] password, String myPeerID, boolean usePendingKey) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(myPeerID, "myPeerID");
        if (!StringUtils.startsWith(channel, "#", false)) {
            channel = "#".concat(channel);
        }
        int hasPendingKey = usePendingKey && this.pendingKeys.containsKey(channel) ? 1 : 0;

        ChatStateStore state = this.state;
        if (state.getBlockedPeers().contains(channel)) {
            if (state.getActivePeers().contains(channel) && !this.channelKeys.containsKey(channel)) {
                if (password == null && hasPendingKey == 0) {
                    state.setDraftText(channel);
                    state.setConnected(true);
                    return JoinResult.PASSWORD_REQUIRED;
                }
                JoinResult result = unlockChannel(channel, password, usePendingKey);
                if (result == JoinResult.JOINED) {
                    clearPasswordIfActive(channel);
                }
                return result;
            }
            if (password != null && password.length != 0) {
                Arrays.fill(password, '\u0000');
                char first = password[0];
            }
            clearPasswordIfActive(channel);
            setCurrentChannel(channel);
            return JoinResult.JOINED;
        }

        if (state.getActivePeers().contains(channel) && !this.channelKeys.containsKey(channel)) {
            DataManager dataManager = this.dataManager;
            dataManager.getClass();
            Intrinsics.checkNotNullParameter(channel, "channel");
            if (Intrinsics.areEqual(dataManager.channelSenders.get(channel), myPeerID)) {
                if (password != null && password.length != 0) {
                    Arrays.fill(password, '\u0000');
                    char first1 = password[0];
                }
            } else {
                if (password == null && hasPendingKey == 0) {
                    state.setDraftText(channel);
                    state.setConnected(true);
                    return JoinResult.PASSWORD_REQUIRED;
                }
                JoinResult result = unlockChannel(channel, password, usePendingKey);
                if (result != JoinResult.JOINED) return result;
            }
        }

        // Atomically add the channel to the joined set
        MutableStateFlow blockedFlow;
        Object oldSet;
        do {
            blockedFlow = state.blockedPeers;
        } while (!blockedFlow.compareAndSet(oldSet = blockedFlow.getValue(), SetOps.plus((Set) oldSet, channel)));

        DataManager dataManager2 = this.dataManager;
        boolean hasSender = dataManager2.channelSenders.containsKey(channel);
        if (!hasSender) {
            dataManager2.getClass();
            dataManager2.channelSenders.put(channel, myPeerID);
        }

        if (password != null && !this.channelKeys.containsKey(channel) && !state.getActivePeers().contains(channel)) {
            if (!deriveAndStoreKey(channel, password)) {
                MutableStateFlow blockedFlow1;
                Object oldSet1;
                do {
                    blockedFlow1 = state.blockedPeers;
                } while (!blockedFlow1.compareAndSet(oldSet1 = blockedFlow1.getValue(), SetOps.minus((Set) oldSet1, channel)));

                if (!hasSender) {
                    dataManager2.getClass();
                    dataManager2.channelSenders.remove(channel);
                }
                return JoinResult.OUT_OF_MEMORY;
            }
        }

        dataManager2.recordChannel(channel, myPeerID);
        MutableStateFlow snapshot;
        Object current;
        Map updated;
        do {
            snapshot = state.messageSnapshot;
            current = snapshot.getValue();
            updated = (Map) current;
            if (!updated.containsKey(channel)) {
                EmptyList emptyList = EmptyList.INSTANCE;
                updated = MapOps.plus(updated, new Pair(channel, emptyList));
            }
        } while (!snapshot.compareAndSet(current, updated));

        clearPasswordIfActive(channel);
        setCurrentChannel(channel);
        dataManager2.syncPeers(state.getBlockedPeers(), state.getActivePeers());
        return JoinResult.JOINED;
    }

    public final void leaveChannel(String channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        ChatStateStore state = this.state;

        MutableStateFlow blockedFlow;
        Object oldSet;
        do {
            blockedFlow = state.blockedPeers;
        } while (!blockedFlow.compareAndSet(oldSet = blockedFlow.getValue(), SetOps.minus((Set) oldSet, channel)));

        if (Intrinsics.areEqual(state.getCurrentChatId(), channel)) {
            state.currentChatId.setValue(null);
        }

        MessageRepository messages = this.messageManager;
        messages.getClass();
        ChatStateStore chat = messages.state;
        Map map = MapOps.toMutableMap(chat.getMessageSnapshot());
        map.remove(channel);
        chat.setMessageSnapshot(map);

        Map map1 = MapOps.toMutableMap((Map) chat.peerNames.getValue());
        map1.remove(channel);
        chat.setPeerNames(map1);

        DataManager dataManager = this.dataManager;
        dataManager.getClass();
        dataManager.channelPeers.remove(channel);
        ChannelKey key = (ChannelKey) this.channelKeys.remove(channel);
        if (key != null) key.destroy();
        this.channelVerifiers.remove(channel);
        this.primaryPeerStore.evictChannel(channel);
        this.secondaryPeerStore.removeChannel(channel);
        byte[] pendingReturn = (byte[]) this.pendingKeys.remove(channel);
        if (pendingReturn != null && pendingReturn.length != 0) {
            Arrays.fill(pendingReturn, (byte) 0);
            byte first = pendingReturn[0];
        }
        dataManager.getClass();
        dataManager.channelSenders.remove(channel);
        dataManager.syncPeers(state.getBlockedPeers(), state.getActivePeers());
    }

    public final void requestPassword(String channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        ChatStateStore state = this.state;
        state.setDraftText(channel);
        state.setConnected(true);
    }

    public final void encryptAndSend(String content, List mentions, String channel, String sender, String myPeerID, Function1 onEncrypted, ValueSupplier onFailure) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(mentions, "mentions");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(myPeerID, "myPeerID");
        ChannelKey channelKey = (ChannelKey) this.channelKeys.get(channel);
        if (channelKey == null) {
            onFailure.invoke();
            return;
        }
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(content);
            if (!mentions.isEmpty()) {
                builder.append("\n__mentions__:");
                builder.append(ListOps.joinToString(mentions, ",", null, null, null, 62));
            }
            if (sender != null) {
                builder.append("\n__sender__:");
                builder.append(sender);
            }
            String text = builder.toString();

            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            instance.init(Cipher.ENCRYPT_MODE, channelKey.key);
            byte[] iv = instance.getIV();
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] encrypted = instance.doFinal(bytes);

            // Output layout: IV followed by ciphertext
            byte[] output = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, output, 0, iv.length);
            System.arraycopy(encrypted, 0, output, iv.length, encrypted.length);

            onEncrypted.invoke(output);
        } catch (Exception ex) {
            onFailure.invoke();
        }
    }

    public final boolean deriveAndStoreKey(String channel, char[] password) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(password, "password");
        try {
            SecretKeySpec deriveChannelKey = ChannelKeyDeriver.deriveChannelKey(channel, password);
            byte[] encoded = deriveChannelKey.getEncoded();

            ConcurrentHashMap keys = this.channelKeys;
            Intrinsics.checkNotNull(encoded);
            ChannelKey old = (ChannelKey) keys.put(channel, new ChannelKey(encoded));
            if (old != null) old.destroy();

            this.channelVerifiers.remove(channel);
            this.primaryPeerStore.evictChannel(channel);
            this.secondaryPeerStore.removeChannel(channel);
        } catch (OutOfMemoryError error) {
            if (password.length != 0) {
                Arrays.fill(password, '\u0000');
                char first = password[0];
            }
            return false;
        } catch (Exception ex) {
            if (password.length != 0) {
                Arrays.fill(password, '\u0000');
                char first = password[0];
            }
            throw ex;
        }
        ChatStateStore state = this.state;
        MutableStateFlow activeFlow;
        Object oldSet;
        do {
            activeFlow = state.activePeers;
        } while (!activeFlow.compareAndSet(oldSet = activeFlow.getValue(), SetOps.plus((Set) oldSet, channel)));
        Set blocked = state.getBlockedPeers();
        Set active = state.getActivePeers();
        this.dataManager.syncPeers(blocked, active);
        return true;
    }

    public final void setCurrentChannel(String channel) {
        ChatStateStore state = this.state;
        state.currentChatId.setValue(channel);
        state.setSelectedPeerId(null);
        if (channel != null) {
            this.messageManager.removeChannel(channel);
        }
    }

    public final JoinResult unlockChannel(String channel, char[] password, boolean usePendingKey) {
        byte[] pendingKey;
        if (usePendingKey) {
            pendingKey = (byte[]) this.pendingKeys.remove(channel);
        } else {
            pendingKey = null;
        }
        byte[] staleKey = (byte[]) this.pendingKeys.remove(channel);
        if (staleKey != null && staleKey.length != 0) {
            Arrays.fill(staleKey, (byte) 0);
            byte first = staleKey[0];
        }
        SecretKeySpec spec;
        if (pendingKey != null) {
            if (password != null && password.length != 0) {
                Arrays.fill(password, '\u0000');
                char first = password[0];
            }
            spec = new SecretKeySpec(pendingKey, "AES");
            if (pendingKey.length != 0) {
                Arrays.fill(pendingKey, (byte) 0);
                byte first = pendingKey[0];
            }
        } else {
            if (password == null) return JoinResult.PASSWORD_REQUIRED;
            try {
                spec = ChannelKeyDeriver.deriveChannelKey(channel, password);
            } catch (OutOfMemoryError error) {
                if (password.length != 0) {
                    Arrays.fill(password, '\u0000');
                    char first = password[0];
                }
                return JoinResult.OUT_OF_MEMORY;
            }
        }
        byte[] encoded = spec.getEncoded();
        String storedVerifier = (String) this.channelVerifiers.get(channel);
        if (storedVerifier != null) {
            String digest;
            try {
                byte[] digestBytes = MessageDigest.getInstance("SHA-256").digest(encoded);
                digest = ArrayUtilsKt.joinToString(digestBytes, new EncodingScheme(6));
            } catch (Exception ex) {
                if (encoded != null && encoded.length != 0) {
                    Arrays.fill(encoded, (byte) 0);
                    byte first = encoded[0];
                }
                return JoinResult.WRONG_PASSWORD;
            }
            String lowerDigest = digest.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerDigest, "toLowerCase(...)");
            byte[] bytes = lowerDigest.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            String lowerStored = storedVerifier.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerStored, "toLowerCase(...)");
            byte[] storedBytes = lowerStored.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(storedBytes, "getBytes(...)");
            if (!MessageDigest.isEqual(bytes, storedBytes)) {
                if (encoded != null && encoded.length != 0) {
                    Arrays.fill(encoded, (byte) 0);
                    byte first = encoded[0];
                }
                return JoinResult.WRONG_PASSWORD;
            }
        }
        SecretKeySpec spec1 = new SecretKeySpec(encoded, "AES");
        boolean hasStoredVerifier = storedVerifier != null;
        if (!hasStoredVerifier) {
            // No stored verifier: test the key against cached ciphertexts for this channel
            ChannelCache primary1 = this.primaryPeerStore;
            Iterable peerKeys;
            synchronized (primary1) {
                Intrinsics.checkNotNullParameter(channel, "channel");

                LinkedHashMap map = (LinkedHashMap) primary1.entries.get(channel);
                if (map == null) {
                    peerKeys = EmptyList.INSTANCE;
                } else {
                    Collection collection = map.values();
                    Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");
                    Iterable sorted = ListOps.sortedWith((Iterable) collection, new SortingComparator(7));
                    int size = CollectionSizer.sizeOrDefault(sorted, 10);
                    ArrayList list = new ArrayList(size);
                    for (PeerEntry entry : (Iterable<PeerEntry>) sorted) {
                        byte[] key = entry.key;
                        list.add(Arrays.copyOf(key, key.length));
                    }
                    peerKeys = list;
                }
            }
            ArrayList candidates = new ArrayList();
            for (Object item : peerKeys) {
                if (((byte[]) item).length >= 28) {
                    candidates.add(item);
                }
            }
            VerifyResult verifyResult;
            if (candidates.isEmpty()) {
                verifyResult = VerifyResult.NO_EVIDENCE;
            } else if (candidates.isEmpty()) {
                verifyResult = VerifyResult.MISMATCH;
            } else {
                boolean match = false;
                for (Object candidate : candidates) {
                    byte[] ivAndCipher = (byte[]) candidate;
                    Intrinsics.checkNotNullParameter(ivAndCipher, "ivAndCiphertext");
                    if (ivAndCipher.length < 28) continue;
                    try {
                        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
                        c.init(Cipher.DECRYPT_MODE, spec1, new GCMParameterSpec(128, ivAndCipher, 0, 12));
                        byte[] cipherInput = c.doFinal(ivAndCipher, 12, ivAndCipher.length - 12);
                        if (cipherInput != null && cipherInput.length != 0) {
                            Arrays.fill(cipherInput, (byte) 0);
                            byte first = cipherInput[0];
                        }
                        match = true;
                        break;
                    } catch (Exception ex) {
                    }
                }
                verifyResult = match ? VerifyResult.MATCHES : VerifyResult.MISMATCH;
            }
            if (verifyResult == VerifyResult.MISMATCH && !usePendingKey) {
                ConcurrentHashMap pending = this.pendingKeys;
                Intrinsics.checkNotNull(encoded);
                byte[] copy2 = Arrays.copyOf(encoded, encoded.length);
                byte[] oldValue = (byte[]) pending.put(channel, copy2);
                if (oldValue != null && oldValue.length != 0) {
                    Arrays.fill(oldValue, (byte) 0);
                    byte first = oldValue[0];
                }
                if (encoded.length != 0) {
                    Arrays.fill(encoded, (byte) 0);
                    byte first = encoded[0];
                }
                return JoinResult.WRONG_PASSWORD;
            }
            VerifyResult matches = VerifyResult.MATCHES;
        }
        // Round-trip a known plaintext to confirm the key is usable
        try {
            Cipher encryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, spec1);
            byte[] iv = encryptCipher.getIV();
            byte[] plaintextBytes = "channel_verification_test".getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(plaintextBytes, "getBytes(...)");
            byte[] ciphertext = encryptCipher.doFinal(plaintextBytes);

            Cipher decryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
            decryptCipher.init(Cipher.DECRYPT_MODE, spec1, new GCMParameterSpec(128, iv));
            byte[] cipherInput = decryptCipher.doFinal(ciphertext);
            Intrinsics.checkNotNullExpressionValue(cipherInput, "doFinal(...)");
            String decode = new String(cipherInput, Charsets.UTF_8);
            if (!decode.equals("channel_verification_test")) {
                if (encoded != null && encoded.length != 0) {
                    Arrays.fill(encoded, (byte) 0);
                    byte first = encoded[0];
                }
                return JoinResult.WRONG_PASSWORD;
            }
        } catch (Exception ex) {
            if (encoded != null && encoded.length != 0) {
                Arrays.fill(encoded, (byte) 0);
                byte first = encoded[0];
            }
            return JoinResult.WRONG_PASSWORD;
        }
        ConcurrentHashMap keys = this.channelKeys;
        Intrinsics.checkNotNull(encoded);
        keys.put(channel, new ChannelKey(encoded));
        this.primaryPeerStore.evictChannel(channel);
        this.secondaryPeerStore.removeChannel(channel);
        try {
            byte[] digestBytes = MessageDigest.getInstance("SHA-256").digest(encoded);
            ConcurrentHashMap verifiers = this.channelVerifiers;
            Intrinsics.checkNotNull(digestBytes);
            String hex = ArrayUtilsKt.joinToString(digestBytes, new EncodingScheme(7));
            verifiers.put(channel, hex);
        } catch (Exception ignored) {
        }

        return JoinResult.JOINED;
    }
}
