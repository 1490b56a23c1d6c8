/*
 * Callback objects handed to Compose UI, navigation and relay code, dispatching on kind. Each
 * invoke reads its argument, casts the three untyped slots to what that kind needs, and mostly
 * returns Unit. The kinds cover text-field and mention edits, draft saving, Nostr event handling,
 * and delivery bookkeeping. Others are disposable effects that register listeners, image and file
 * sending, and network-priority and nickname changes. The slot types must match the kind chosen at
 * construction, or the casts fail only when invoke runs.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogNavigator;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.Toast;

import com.torrara.noghteha.MainActivity;
import com.torrara.noghteha.MainViewModel;
import com.torrara.noghteha.R;
import com.torrara.noghteha.model.NoghtehaFilePacket;
import com.torrara.noghteha.nostr.NostrEvent;
import com.torrara.noghteha.nostr.NostrResponse$Event;
import com.torrara.noghteha.ui.ChatViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewActions implements Function1 {
    /**
     * Picks the branch in invoke. Kinds 0 to 13 have cases; any other value is handled as the
     * nickname-changed callback.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Mention-insertion callback (kind 10). first holds the text field state, second holds a state
     * whose ValueSupplier says whether suffixes are kept, and third holds a state with the
     * text-change callback.
     */
    public ViewActions(MutableState first, MutableState second, MutableState third) {
        this.kind = 10;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0: the new value is stored before the draft is saved under the key in
                // third, so saveDraft is called on every change.
                TextFieldValue textFieldValue = (TextFieldValue) obj;
                Intrinsics.checkNotNullParameter(textFieldValue, "newValue");

                ((MutableState) this.first).setValue(textFieldValue);
                String text = textFieldValue.getText();

                // Save the draft as the user types
                ((ChatViewModel) this.second).saveDraft((String) this.third, text);

                return Unit.INSTANCE;
            case 1:
                String mention = (String) obj;
                Intrinsics.checkNotNullParameter(mention, "mention");

                String text2 = ((TextFieldValue) this.third).getText();

                // Kind 1: the view model rewrites the current text for the chosen mention, and the
                // result is sent with the cursor collapsed at its end. For a 7-character result
                // the range is 7 to 7.
                String newText = ((ChatViewModel) this.second).selectMentionSuggestion(mention, text2);

                TextFieldValue updatedValue = TextFieldValues.create(4, WindowUtils.packRange(newText.length(), newText.length()), newText);

                ((Function1) this.first).invoke(updatedValue);

                return Unit.INSTANCE;
            case 2:
                NostrIdentity geoIdentity = (NostrIdentity) this.first;
                NostrEvent geoEvent = (NostrEvent) obj;
                String targetGeohash = (String) this.third;

                // Kind 2 returns whatever processEvent returns, not Unit.
                return ChatViewModel.processEvent((MessageProcessor) this.second, targetGeohash, geoIdentity, geoEvent);
            case 3:
                RoutingHolder router = (RoutingHolder) obj;
                Intrinsics.checkNotNullParameter(router, "it");
                String messageID = (String) this.third;
                Intrinsics.checkNotNullParameter(messageID, "messageID");
                String recipientFingerprint = (String) this.second;
                Intrinsics.checkNotNullParameter(recipientFingerprint, "recipientFingerprint");

                // Kind 3: any pending entry for the message is cancelled and its delivery state
                // removed before the new record is stored. When fingerprint bytes are present,
                // their hex form replaces the given fingerprint string.
                RoutingTable routingTable = router.table;

                if (routingTable.pendingMessages.get(messageID) != null)
                    routingTable.cancelPending(messageID);

                routingTable.deliveryStates.remove(messageID);

                byte[] fingerprintBytes = (byte[]) this.first;
                if (fingerprintBytes != null)
                    recipientFingerprint = HexUtils.encodeHex(fingerprintBytes);

                routingTable.storeDelivery(new DeliveryRecord(4, messageID, recipientFingerprint));

                return Unit.INSTANCE;
            case 4:
                DisposableEffectScope entryScope = (DisposableEffectScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.third;
                SnapshotStateList entryHandler = (SnapshotStateList) this.second;

                // Kind 4: the entry is added when the effect starts, and the returned
                // DisposableResult gets the navigator, the entry and the list.
                entryHandler.add(backStackEntry);

                return new DisposableResult((DialogNavigator) this.first, backStackEntry, entryHandler);
            case 5:
                Uri uri = (Uri) obj;
                MutableState pendingState = (MutableState) this.first;
                String pendingValue = (String) pendingState.getValue();
                // Kind 5: the pending value is read and cleared before the uri is checked, so a
                // null uri still consumes it. The image coroutine starts only when both are
                // present.
                pendingState.setValue(null);

                if (uri != null && pendingValue != null)
                    Launcher.launch((CoroutineScope) this.second, null, null, new ImageUriCoroutine(null, (Context) this.third, uri, pendingValue), 3);

                return Unit.INSTANCE;
            case 6:
                NostrEvent event6 = (NostrEvent) obj;

                ((GeohashViewModel) this.second).eventRouter.route(event6, (String) this.third, (NostrIdentity) this.first);

                return Unit.INSTANCE;
            case 7:
                DisposableEffectScope observerScope = (DisposableEffectScope) obj;

                ResultHolder resultHolder = new ResultHolder();

                LifecycleStartStopEffectScope urls = (LifecycleStartStopEffectScope) this.third;
                Function1 callback = (Function1) this.first;
                // Kind 7: a fresh ResultHolder is shared by the observer and the returned
                // DisposableResult, and the observer is added to the owner's lifecycle at once.
                StackEntryCallback backStackEntryLifecycleObserver = new StackEntryCallback(urls, resultHolder, callback);

                LifecycleOwner backStackManager = (LifecycleOwner) this.second;

                backStackManager.getLifecycle().addObserver(backStackEntryLifecycleObserver);

                return new DisposableResult(backStackManager, backStackEntryLifecycleObserver, resultHolder, 2);
            case 8:
                String refreshedPeerId = (String) obj;
                // Kind 8: the peer ID comes from the argument, while the packet and the bytes were
                // fixed at construction.
                Intrinsics.checkNotNullParameter(refreshedPeerId, "currentPeerID");

                ((MessageSender) this.second).sendFilePrivate(refreshedPeerId, (NoghtehaFilePacket) this.third, (byte[]) this.first, true);

                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                OnboardingFlowDependencies onboardingFlowDependencies = (OnboardingFlowDependencies) this.second;
                OnboardingController builderOptions = (OnboardingController) this.first;
                MainViewModel mainViewModel = (MainViewModel) this.third;

                OnboardingCallback onboardingCallback = new OnboardingCallback(mainViewModel, builderOptions, 0);
                BluetoothStatusManager bluetoothStatusManager = onboardingFlowDependencies.bluetoothStatusManager;
                bluetoothStatusManager.getClass();
                // Kind 9: the receiver is registered for Bluetooth adapter state changes and
                // reports through an OnboardingCallback bound to the view model and controller.
                // The returned DisposableAction keeps the dependencies and the receiver.
                BluetoothStateReceiver bluetoothStateReceiver = new BluetoothStateReceiver(1, onboardingCallback, bluetoothStatusManager);
                IntentFilter intentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
                MainActivity mainActivity = (MainActivity) bluetoothStatusManager.activity;
                US0.ret(mainActivity, bluetoothStateReceiver, intentFilter);

                return new DisposableAction(6, onboardingFlowDependencies, bluetoothStateReceiver);
            case 10:
                String displayName = (String) obj;
                Intrinsics.checkNotNullParameter(displayName, "fullSenderName");

                String text10 = ((TextFieldValue) ((MutableState) this.first).getValue()).getText();

                boolean mentionPrivateChats = (Boolean) ((ValueSupplier) ((MutableState) this.second).getValue()).get2();

                Intrinsics.checkNotNullParameter(text10, "currentText");

                // Kind 10: the name is split into a base name and a suffix. The suffix is kept
                // only when the flag is true and the suffix is not empty.
                Pair cleanAndSuffix = MentionParser.split(displayName);
                String baseName = (String) cleanAndSuffix.getFirst();
                String suffix = (String) cleanAndSuffix.getSecond();

                String mentionToInsert;
                if (mentionPrivateChats && suffix.length() > 0)
                    mentionToInsert = Strings2.formatMention("@", baseName, suffix);
                else
                    mentionToInsert = Strings2.formatMention("@", baseName);

                String insertedText;
                // Empty text becomes the mention plus a separator, and text containing a space
                // goes through insertMention. Any other text gets the mention appended, so "hi"
                // with mention m becomes "hi " + m + " ". The cursor is then put at the end.
                if (text10.length() == 0)
                    insertedText = Strings2.appendSeparator(mentionToInsert, " ");
                else if (StringUtils.contains(text10, " ", false))
                    insertedText = Strings2.insertMention(text10, mentionToInsert, " ");
                else
                    insertedText = text10 + " " + mentionToInsert + " ";

                TextFieldValue insertedTextField = TextFieldValues.create(4, WindowUtils.packRange(insertedText.length(), insertedText.length()), insertedText);
                ((Function1) ((MutableState) this.third).getValue()).invoke(insertedTextField);

                return Unit.INSTANCE;
            case 11:
                NostrEvent event11 = (NostrEvent) obj;
                Intrinsics.checkNotNullParameter(event11, "event");

                // Kind 11 accepts only a NIP-65 relay list (kind 10002) signed by the pubkey in
                // third. Any other event leaves the deferred uncompleted, so anything awaiting it
                // keeps waiting.
                if (event11.getKind() == 10002 && Intrinsics.areEqual(event11.getPubkey(), (String) this.third)) {
                    ((ConnectionManager2) this.second).getClass();

                    ArrayList nip65Relays = new ArrayList<>();

                    Iterator tags = event11.getTags().iterator();

                    while (tags.hasNext()) {
                        List<String> tag = (List<String>) tags.next();

                        if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "r")) {
                            String relayUrl = tag.get(1);
                            String marker = (String) ListOps.getOrNull(2, tag);

                            // Only unmarked and "write" relays are taken
                            if (marker != null && !marker.equals("write")) {
                                marker.equals("read");
                                continue;
                            }

                            if (StringUtils.startsWith(relayUrl, "wss://", false)) {
                                nip65Relays.add(relayUrl);
                            } else if (StringUtils.startsWith(relayUrl, "ws://", false)) {
                                Intrinsics.checkNotNullParameter("SECURITY: Rejecting insecure ws:// relay URL from NIP-65: ".concat(relayUrl), "msg");
                            }
                        }
                    }

                    // At most the first 10 relays are used. An empty result still completes the
                    // deferred, with EmptyList.
                    List<String> relays11 = ListOps.take(nip65Relays, 10);

                    if (!relays11.isEmpty()) {
                        Intrinsics.checkNotNullParameter("Found " + relays11.size() + " relays for " + StringUtil.shorten(16, (String) this.third) + "... via NIP-65", "msg");

                        ((CompletableDeferred) this.first).complete(relays11);
                    } else {
                        ((CompletableDeferred) this.first).complete(EmptyList.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            case 12:
                NostrEvent event12 = (NostrEvent) obj;
                Intrinsics.checkNotNullParameter(event12, "event");

                int eventKind = event12.getKind();
                ConnectionManager2 connectionManager2 = (ConnectionManager2) this.second;
                NostrResponse$Event nostrResponse$Event = (NostrResponse$Event) this.first;

                // Kind 12: events of kind 1059 skip the log line. For other kinds, the line
                // includes the origin geohash when the subscription has one.
                if (eventKind != 1059) {
                    SubscriptionInfo subInfo = (SubscriptionInfo) connectionManager2.subscriptions.get(nostrResponse$Event.getSubscriptionId());
                    String subGeohash = subInfo != null ? subInfo.originGeohash : null;

                    if (subGeohash != null) {
                        Intrinsics.checkNotNullParameter("Processing event (kind=" + event12.getKind() + ") from relay=" + ((String) this.third) + " geo=" + subGeohash + " sub=" + nostrResponse$Event.getSubscriptionId(), "msg");
                    } else {
                        Strings2.logEvent(new StringBuilder("Processing event (kind=").append(event12.getKind()).append(") from relay=").append((String) this.third).append(" sub="), nostrResponse$Event.getSubscriptionId(), "msg");
                    }
                }

                String subscriptionId = nostrResponse$Event.getSubscriptionId();
                // Every event, logged or not, goes to the handler registered for its subscription
                // ID, in its own coroutine on the manager's scope. Without a handler, only a
                // warning is logged.
                Function1 handler = (Function1) connectionManager2.handlers.get(subscriptionId);

                if (handler != null) {
                    Launcher.launch(connectionManager2.scope, null, null, new EventCoroutine(handler, event12, null), 3);
                } else {
                    Logger.warn("No handler for subscription ", subscriptionId, "msg");
                }

                return Unit.INSTANCE;
            case 13:
                NetworkPriority priority = (NetworkPriority) obj;
                Intrinsics.checkNotNullParameter(priority, "priority");

                MutableStateFlow priorityState = Child.priorityFlow;
                Context context = (Context) this.second;
                Intrinsics.checkNotNullParameter(context, "context");

                // Kind 13: the priority name is saved under network_priority, and lastPriority and
                // the balanced flag are updated, the flag being true only for BALANCED. The
                // connection mode is then reloaded into first and third is set to false.
                Child.prefs(context).edit().putString("network_priority", priority.name()).apply();

                MutableStateFlow lastPriorityState = Child.lastPriority;
                lastPriorityState.getClass();
                lastPriorityState.setValue(priority);

                MutableStateFlow balancedState = Child.balancedFlag;
                Boolean balanced = Boolean.valueOf(priority == NetworkPriority.BALANCED);
                balancedState.getClass();
                balancedState.setValue(balanced);

                ConnectionMode loadMode = Child.loadMode(context);
                ((MutableState) this.first).setValue(loadMode);
                ((MutableState) this.third).setValue(Boolean.FALSE);

                return Unit.INSTANCE;
            default:
                // Default: the new name goes to the second callback before first is set to false
                // and a short toast is shown.
                String newNickname = (String) obj;
                Intrinsics.checkNotNullParameter(newNickname, "newNickname");

                ((Function1) this.second).invoke(newNickname);

                ((MutableState) this.first).setValue(Boolean.FALSE);

                Context context15 = (Context) this.third;
                Toast.makeText(context15, context15.getString(R.string.settings_nickname_changed), 0).show();

                return Unit.INSTANCE;
        }
    }

    /**
     * Fields are assigned by name, so callers must pass the slots as second, third, first, then
     * kind.
     */
    public ViewActions(Object second, Object third, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    /**
     * Same slots, taken in the order second, first, third.
     */
    public ViewActions(Object second, Object first, Object third, int kind, boolean flag) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Takes third as a String first, then second and first.
     */
    public ViewActions(String third, Object second, Object first, int kind) {
        this.kind = kind;
        this.third = third;
        this.second = second;
        this.first = first;
    }
}
