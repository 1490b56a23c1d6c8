/*
 * A two-argument function whose behaviour is picked by selector. Each case casts captured and both
 * arguments to the types it expects, so a mismatch fails with ClassCastException. The cases store
 * a list result, pass an event to ConnectionManager2, answer several peer checks (whether a peer
 * or fingerprint is known, has pending messages or files, or has queued outbox messages), and
 * retransmit a handshake. Others build a signed event answering a relay challenge, merge a list,
 * check a flow emission's coroutine context, or forward a payload to
 * ViewModelModule.processPayload.
 */
package unnamed;

import android.content.Context;

import com.torrara.noghteha.di.ViewModelModule;
import com.torrara.noghteha.nostr.NostrEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class SwitchFunction2 implements Function2 {
    public final int selector;
    public final Object captured;

    public SwitchFunction2(int i, Object obj) {
        this.selector = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            // Stores ListOps.toList of the list in the holder while holding the list's monitor, so
            // code that also synchronizes on the list cannot change it during the conversion. The
            // string argument is only null-checked, and the case returns null.
            case 0:
                ResultHolder resultHolder = (ResultHolder) this.captured;
                String str = (String) obj;
                List list = (List) obj2;
                Intrinsics.checkNotNullParameter(str, "<unused var>");
                Intrinsics.checkNotNullParameter(list, "list");
                synchronized (list) {
                    resultHolder.value = ListOps.toList(list);
                }
                return null;
            // Passes the event and the list, or null when no list was given, to the
            // ConnectionManager2 instance for the captured context, then returns Unit.
            case 1:
                NostrEvent nostrEvent = (NostrEvent) obj;
                List list2 = (List) obj2;
                Intrinsics.checkNotNullParameter(nostrEvent, "event");
                Context context = (Context) this.captured;
                if (list2 != null) {
                    ConnectionManager2.Companion.getInstance(context).set(nostrEvent, list2);
                } else {
                    ConnectionManager2.Companion.getInstance(context).set(nostrEvent, null);
                }
                return Unit.INSTANCE;
            // True when peerID is the registry's own peer id, or when any key in the registry's
            // peer snapshot equals peerID or maps to fingerprint through fingerprintFromNoiseKey.
            // An empty snapshot gives false. For example, with keys k1 and k2 where only k2 maps
            // to the fingerprint, the loop returns true at k2.
            case 2:
                String str2 = (String) obj;
                String str3 = (String) obj2;
                Intrinsics.checkNotNullParameter(str2, "peerID");
                Intrinsics.checkNotNullParameter(str3, "fingerprint");
                MessageHeader messageHeader = (MessageHeader) this.captured;
                if (Intrinsics.areEqual(messageHeader.registry.getPeerId(), str2)) {
                    return true;
                }
                Set<String> keySet = messageHeader.registry.getPeerSnapshot().keySet();
                if (!(keySet instanceof Collection) || !keySet.isEmpty()) {
                    for (String str4 : keySet) {
                        if (Intrinsics.areEqual(str4, str2) || Intrinsics.areEqual(EncryptionHandler.fingerprintFromNoiseKey(str4), str3)) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            // A non-empty message or file queue under peerID answers true at once. Only when both
            // are empty or absent are all queues scanned for an entry expecting this fingerprint.
            case 3:
                String str5 = (String) obj;
                String str6 = (String) obj2;
                Intrinsics.checkNotNullParameter(str5, "peerID");
                Intrinsics.checkNotNullParameter(str6, "fingerprint");
                MessageSender messageSender = (MessageSender) this.captured;
                CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) messageSender.pendingMessageQueues.get(str5);
                CopyOnWriteArrayList fileQueue;
                if (!(copyOnWriteArrayList == null || copyOnWriteArrayList.isEmpty()) || !((fileQueue = (CopyOnWriteArrayList) messageSender.pendingFileQueues.get(str5)) == null || fileQueue.isEmpty())) {
                    return true;
                }
                Collection values = messageSender.pendingMessageQueues.values();
                Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                if (!values.isEmpty()) {
                    // CopyOnWriteArrayList iterators walk a snapshot, so items added during the
                    // scan are not seen and no ConcurrentModificationException is thrown.
                    for (CopyOnWriteArrayList copyOnWriteArrayList2 : (Iterable<CopyOnWriteArrayList>) values) {
                        Intrinsics.checkNotNull(copyOnWriteArrayList2);
                        if (!copyOnWriteArrayList2.isEmpty()) {
                            Iterator it = copyOnWriteArrayList2.iterator();
                            while (it.hasNext()) {
                                if (Intrinsics.areEqual(((PeerSession) it.next()).expectedFingerprint, str6)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                // File transfers are checked only after no pending message matched; an empty map
                // of either kind skips its scan.
                Collection values2 = messageSender.pendingFileQueues.values();
                Intrinsics.checkNotNullExpressionValue(values2, "<get-values>(...)");
                if (!values2.isEmpty()) {
                    for (CopyOnWriteArrayList copyOnWriteArrayList3 : (Iterable<CopyOnWriteArrayList>) values2) {
                        Intrinsics.checkNotNull(copyOnWriteArrayList3);
                        if (!copyOnWriteArrayList3.isEmpty()) {
                            Iterator it2 = copyOnWriteArrayList3.iterator();
                            while (it2.hasNext()) {
                                if (Intrinsics.areEqual(((TimestampedFileTransfer) it2.next()).expectedFingerprint, str6)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            // Reads the queues under the store's lock, so the check sees the map as one consistent
            // state. A non-empty queue counts when its contact key equals peerID or fingerprint;
            // an empty queue never counts.
            case 4:
                RoutingTable routingTable = (RoutingTable) this.captured;
                String str7 = (String) obj;
                String str8 = (String) obj2;
                Intrinsics.checkNotNullParameter(str7, "peerID");
                Intrinsics.checkNotNullParameter(str8, "fingerprint");
                MessageQueueStore messageQueueStore = routingTable.messageQueueStore;
                messageQueueStore.getClass();
                synchronized (messageQueueStore.lock) {
                    Set<Map.Entry<String, List<OutboxMessage>>> entrySet = messageQueueStore.queuesByContact.entrySet();
                    Intrinsics.checkNotNullExpressionValue(entrySet, "<get-entries>(...)");
                    if (!(entrySet instanceof Collection) || !entrySet.isEmpty()) {
                        for (Map.Entry<String, List<OutboxMessage>> entry : entrySet) {
                            Intrinsics.checkNotNull(entry);
                            String component1 = entry.getKey();
                            Intrinsics.checkNotNullExpressionValue(component1, "component1(...)");
                            String str9 = component1;
                            List<OutboxMessage> value = entry.getValue();
                            Intrinsics.checkNotNullExpressionValue(value, "component2(...)");
                            List<OutboxMessage> list3 = value;
                            if (!list3.isEmpty()) {
                                // For example, with peerID P and fingerprint F, a queue under
                                // contact A holding one message whose routeHint is P returns true,
                                // while the same queue with routeHint Q is skipped.
                                if (!str9.equals(str7) && !str9.equals(str8)) {
                                    if (list3.isEmpty()) {
                                        continue;
                                    }
                                    // Otherwise the queue only counts when one of its messages is routed via the peer
                                    boolean routed = false;
                                    for (OutboxMessage outboxMessage : list3) {
                                        if (Intrinsics.areEqual(outboxMessage.routeHint, str7)) {
                                            routed = true;
                                            break;
                                        }
                                    }
                                    if (!routed) {
                                        continue;
                                    }
                                }
                                return true;
                            }
                        }
                    }
                    // Reached only when no queue matched or the map is empty.
                    return false;
                }
            // Case 5 hands the handshake bytes to the manager's send callback. With no callback set, it
            // does nothing.
            case 5:
                HandshakeManager handshakeManager = (HandshakeManager) this.captured;
                String str10 = (String) obj;
                byte[] bArr2 = (byte[]) obj2;
                Intrinsics.checkNotNullParameter(str10, "peerID");
                Intrinsics.checkNotNullParameter(bArr2, "handshakeData");
                Intrinsics.checkNotNullParameter(Logger.concat("[", str10, "] Retransmitting handshake packet (", bArr2.length, " bytes)"), "message");
                Function2 transferCallback = handshakeManager.getHandshakeCallback();
                if (transferCallback != null) {
                    transferCallback.invoke(str10, bArr2);
                }
                return Unit.INSTANCE;
            case 6:
                ConnectionManager2 connectionManager2 = (ConnectionManager2) this.captured;
                String str11 = (String) obj;
                String str12 = (String) obj2;
                Intrinsics.checkNotNullParameter(str11, "relayUrl");
                Intrinsics.checkNotNullParameter(str12, "challenge");
                // Without an identity there is nothing to sign with, so null is returned.
                NostrIdentity nostrIdentity = connectionManager2.identity;
                if (nostrIdentity != null) {
                    Collection values3 = connectionManager2.subscriptions.values();
                    Intrinsics.checkNotNullExpressionValue(values3, "<get-values>(...)");
                    if (!values3.isEmpty()) {
                        for (SubscriptionInfo subscriptionInfo : (Iterable<SubscriptionInfo>) values3) {
                            // A subscription counts here when it has an origin geohash or its id
                            // starts with geohash-. If such a subscription has no target set, or
                            // its set lists this relay, the whole call returns null.
                            if (subscriptionInfo.originGeohash != null || StringUtils.startsWith(subscriptionInfo.id, "geohash-", false)) {
                                Set set = subscriptionInfo.targetRelayUrls;
                                if (set == null || set.contains(str11)) {
                                    return null;
                                }
                            }
                        }
                    }
                    // Otherwise the relay must carry a private-messages subscription, or the
                    // chat-messages subscription must list it among its targets. Unlike the check
                    // above, a chat-messages entry with no target set does not qualify.
                    Set set2 = (Set) connectionManager2.relaySubscriptions.get(str11);
                    if (set2 == null || !set2.contains("private-messages")) {
                        SubscriptionInfo chatMessages = (SubscriptionInfo) connectionManager2.subscriptions.get("chat-messages");
                        if (chatMessages == null) {
                            return null;
                        }
                        Set set3 = chatMessages.targetRelayUrls;
                        if (set3 == null || !set3.contains(str11)) {
                            return null;
                        }
                    }
                    // The event time is in whole seconds; for example, 12_345 ms becomes 12.
                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                    List tags = ArgumentMap.listOf(new List[]{ArgumentMap.listOf(new String[]{"relay", str11}), ArgumentMap.listOf(new String[]{"challenge", str12})});
                    // The event carries the identity's public key, a relay tag and a challenge
                    // tag, and empty content. It is signed with the key from
                    // NostrProtocol.privateKeyOf, and the signed result is returned.
                    NostrEvent nostrEvent2 = new NostrEvent(null, nostrIdentity.publicKeyHex, currentTimeMillis, 22242, tags, "", null, 65, null);
                    return nostrEvent2.signWithBytes(NostrProtocol.privateKeyOf(nostrIdentity));
                }
                return null;
            // Adds every item of the captured ArrayList to the given list, creating a synchronized
            // ArrayList when none is given, and returns that list. The string key is only
            // null-checked.
            case 7:
                Intrinsics.checkNotNullParameter((String) obj, "<unused var>");
                List list4 = (List) obj2;
                if (list4 == null) {
                    list4 = Collections.synchronizedList(new ArrayList());
                }
                list4.addAll((ArrayList) this.captured);
                return list4;
            // Fold step over an emission's context elements, checked against the collector's
            // context. The running count gains 1 for each element that is the same instance as the
            // collector's. The first mismatch replaces it with Integer.MIN_VALUE, so later +1
            // steps still leave it negative.
            case 8:
                int intValue = (Integer) obj;
                CoroutineContext.Element contextElement2 = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = contextElement2.getKey();
                CoroutineContext.Element contextElement22 = ((SafeCollector) this.captured).collectContext.get(key);
                int result;
                // The Job is compared after climbing ScopeCoroutine parents. Emitting from a
                // ScopeCoroutine whose parent is the collector's job passes, while a job outside
                // that chain throws. With no job on either side the check passes, but nothing is
                // added.
                if (key == Job.Key) {
                    Job job = (Job) contextElement22;
                    // Walk up from the emitting job until the collector's job or a non-scope job is reached
                    Job emitter = null;
                    Job job2 = (Job) contextElement2;
                    while (job2 != null) {
                        if (job2 == job || !(job2 instanceof ScopeCoroutine)) {
                            emitter = job2;
                            break;
                        }
                        ChildHandle parentHandle = ((ScopeCoroutine) job2).getParentHandle$kotlinx_coroutines_core();
                        job2 = parentHandle != null ? parentHandle.getParent() : null;
                    }
                    if (emitter != job) {
                        String message = ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emitter + ", expected child of " + job
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString();
                        throw new IllegalStateException(message);
                    }
                    result = job != null ? intValue + 1 : intValue;
                } else {
                    result = contextElement2 != contextElement22 ? Integer.MIN_VALUE : intValue + 1;
                }
                return result;
            // Any other selector forwards the bytes and the string to
            // ViewModelModule.processPayload with the captured ChannelManager and returns its
            // result.
            default:
                byte[] bArr3 = (byte[]) obj;
                String str13 = (String) obj2;
                return ViewModelModule.processPayload((ChannelManager) this.captured, bArr3, str13);
        }
    }
}
