/*
 * Runs one of several deferred UI actions, picked by label, on three untyped slots whose meaning
 * depends on label. Each call to get casts receiver, value and extra to the types its branch
 * expects, so the constructor that built the object must have stored matching types or a
 * ClassCastException follows. The branches cover channel joining and leaving, message resend and
 * callbacks, and saving joined-channel sets to preferences. Others run a geohash script in a
 * WebView, post a geohash note and turn on message persistence.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import com.torrara.noghteha.db.NoghtehaDatabase;
import com.torrara.noghteha.di.ViewModelModule;
import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.ui.ChatViewModel;
import com.torrara.noghteha.ui.GeohashPickerActivity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Deferred UI actions; {@code label} selects which one runs.
 */
public final class ChatActionContinuation implements ValueSupplier {
    /**
     * Selects the branch of get; 4 and 2 come from the typed constructors, any other value from
     * the four-argument one, and anything outside 0 to 13 falls to default.
     */
    public final int label;
    /**
     * The meaning of receiver, value and extra changes with label; under label 4, for example,
     * they are the ChatViewModel, the message to resend and the completion supplier.
     */
    public final Object receiver;
    public final Object value;
    public final Object extra;

    /**
     * Constructs a new ChatActionContinuation.
     * @param owner The ChatViewModel instance.
     * @param message The message to resend.
     * @param onComplete The invocation handler.
     */
    public ChatActionContinuation(ChatViewModel owner, NoghtehaMessage message, ValueSupplier onComplete) {
        // Label 4 resends the message through owner, then runs onComplete.
        this.label = 4;
        this.receiver = owner;
        this.value = message;
        this.extra = onComplete;
    }

    /**
     * Constructs a new ChatActionContinuation.
     * @param owner The ChatViewModel instance.
     * @param action The peer of the open private chat, or null.
     * @param channelName The currently selected channel, or null.
     */
    public ChatActionContinuation(String action, ChatViewModel owner, String channelName) {
        // Label 2 keeps action in extra and channelName in value, so get can tell an open private
        // chat from a selected channel.
        this.label = 2;
        this.extra = action;
        this.receiver = owner;
        this.value = channelName;
    }

    /**
     * Arguments are stored rotated: receiver goes into value, value into extra and extra into
     * receiver, so callers must pass them in that order for the casts in get to match.
     */
    public ChatActionContinuation(Object receiver, Object value, Object extra, int label) {
        this.label = label;
        this.value = receiver;
        this.extra = value;
        this.receiver = extra;
    }

    @Override
    public final Object get() {
        // Only case 1 reads detail; starting empty means an entry without detail sends nothing.
        String detail = "";
        switch (this.label) {
            case 0: {
                ChannelJoinRequest entry = (ChannelJoinRequest) this.value;
                String channel;
                // The entry's channel wins; extra is the fallback when the entry or its channel is
                // null.
                if (entry == null || (channel = entry.channel) == null) {
                    channel = (String) this.extra;
                }
                // With no channel from either source nothing is joined.
                if (channel != null) {
                    ((ChatViewModel) this.receiver).joinChannel(channel, null, true);
                }
                break;
            }
            case 1: {
                ChannelJoinRequest entry = (ChannelJoinRequest) this.value;
                String channel;
                if (entry == null || (channel = entry.channel) == null) {
                    channel = (String) this.extra;
                }
                if (entry != null) {
                    String entryDetail = entry.detail;
                    if (entryDetail != null) {
                        detail = entryDetail;
                    }
                }
                // Both a non-empty detail and a channel are needed before the receiver callback
                // runs with them.
                if (detail.length() > 0 && channel != null) {
                    ((Function2) this.receiver).invoke(channel, detail);
                }
                break;
            }
            case 2:
                String privatePeer = (String) this.extra;
                ChatViewModel chatViewModel = (ChatViewModel) this.receiver;
                // An open private chat is ended first; only with no peer and a non-null channel is
                // the selection cleared by switching to null, and with neither nothing happens.
                if (privatePeer == null) {
                    if (((String) this.value) != null) {
                        chatViewModel.switchToChannel(null);
                        break;
                    }
                } else {
                    chatViewModel.endPrivateChat();
                    break;
                }
                break;
            // The supplier in value runs before the message callback, which is skipped when extra
            // is null.
            case 3:
                ((ValueSupplier) this.value).get();
                Function1 callback = (Function1) this.extra;
                if (callback != null) {
                    callback.invoke((NoghtehaMessage) this.receiver);
                    break;
                }
                break;
            // The resend is requested before the completion supplier is called.
            case 4:
                ((ChatViewModel) this.receiver).resendPrivateMessage((NoghtehaMessage) this.value);
                ((ValueSupplier) this.extra).get();
                break;
            case 5:
                DataManager dataManager = (DataManager) this.value;
                Set joined = (Set) this.extra;
                Set protectedSet = (Set) this.receiver;
                Pair sets;
                // In direct mode the passed sets are written unchanged; otherwise joined {a, b}
                // with current {a}, for example, writes {b}.
                if (dataManager.direct) {
                    sets = new Pair(joined, protectedSet);
                } else {
                    // drop entries already present in the current sets
                    Pair current = dataManager.currentSets();
                    Set currentJoined = (Set) current.getFirst();
                    Set currentProtected = (Set) current.getSecond();
                    sets = new Pair(SetsKt.minus(joined, (Iterable) currentJoined),
                            SetsKt.minus(protectedSet, (Iterable) currentProtected));
                }
                Set joinedToSave = (Set) sets.getFirst();
                Set protectedToSave = (Set) sets.getSecond();
                // Encrypted preferences are used when present, else the legacy ones; the message
                // below names which by checking encryptedPrefs again.
                SharedPreferences sharedPreferences = dataManager.encryptedPrefs;
                if (sharedPreferences == null) {
                    sharedPreferences = dataManager.legacyPrefs;
                }
                // All three keys go through one editor and one apply, so they are written
                // together; creators become a single string through the manager's encoder.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putStringSet("joined_channels", joinedToSave);
                editor.putStringSet("password_protected_channels", protectedToSave);
                editor.putString("channel_creators", dataManager.encoder.encode(dataManager.creators));
                editor.apply();
                Checks.checkParameter("Saved " + joinedToSave.size() + " joined channels to " + (dataManager.encryptedPrefs != null ? "encrypted" : "legacy") + " storage", "msg");
                break;
            case 6:
                // Runs only once a target is set in the value state; extra receives it with the
                // current Boolean from the receiver state.
                ForwardTarget channelKey = (ForwardTarget) ((MutableState) this.value).getValue();
                if (channelKey != null) {
                    ((Function2) this.extra).invoke(channelKey, (Boolean) ((MutableState) this.receiver).getValue());
                    break;
                }
                break;
            case 7:
                // Nothing runs until the WebView state holds a view; the script result goes to
                // GeohashJsCallback with the activity and the receiver state.
                WebView webView = (WebView) ((MutableState) this.value).getValue();
                if (webView != null) {
                    webView.evaluateJavascript("window.getGeohash()", new GeohashJsCallback((GeohashPickerActivity) this.extra, (MutableState) this.receiver));
                    break;
                }
                break;
            case 8:
                // Haptic feedback fires only on the first non-null result: after it the shown flag
                // is true, so later calls with a result do nothing.
                if (((GeohashResult) ((MutableState) this.extra).getValue()) != null) {
                    MutableState shownState = (MutableState) this.receiver;
                    if (!((Boolean) shownState.getValue()).booleanValue()) {
                        Haptics.perform((HapticFeedback) this.value, 0);
                        shownState.setValue(Boolean.TRUE);
                        break;
                    }
                }
                break;
            case 9:
                MutableState inputState = (MutableState) this.receiver;
                // Input is trimmed before the emptiness test, so whitespace-only text is neither
                // sent nor cleared.
                String text = StringUtil.trim((String) inputState.getValue()).toString();
                if (text.length() > 0) {
                    NotesViewModel notesViewModel = (NotesViewModel) this.value;
                    String geohash = (String) notesViewModel.currentGeohash.getValue();
                    // Without a current geohash an error text goes into selectedGeohash and
                    // nothing is sent.
                    if (geohash == null) {
                        MutableStateFlow errorFlow = notesViewModel.selectedGeohash;
                        errorFlow.getClass();
                        errorFlow.setValue("No location set");
                    } else {
                        String trim = StringUtil.trim(text).toString();
                        if (trim.length() != 0) {
                            TinkEncryptedPreferences tinkEncryptedPreferences = notesViewModel.encryptedPrefs;
                            // Sending needs location_privacy_acknowledged to be true in encrypted
                            // preferences; if those preferences are missing or the flag is false,
                            // hasLocation is set true instead and nothing is sent.
                            if (!(tinkEncryptedPreferences != null ? tinkEncryptedPreferences.getBoolean("location_privacy_acknowledged", false) : false)) {
                                MutableStateFlow promptFlow = notesViewModel.hasLocation;
                                promptFlow.getClass();
                                promptFlow.setValue(true);
                            } else {
                                // A geohash longer than maxGeohashLength is shortened by
                                // StringUtil.truncate before the relay lookup.
                                if (geohash.length() > notesViewModel.maxGeohashLength) {
                                    geohash = StringUtil.truncate(notesViewModel.maxGeohashLength, geohash);
                                }
                                List relays;
                                try {
                                    // A failed lookup is logged and treated as an empty list,
                                    // which leads to the NO_RELAYS status.
                                    relays = RelayDirectory.closestRelaysForGeohash(geohash, 5);
                                } catch (Exception e) {
                                    Logger.logPair("Failed to lookup relays for geohash: ", e.getMessage(), "message");
                                    relays = EmptyList.INSTANCE;
                                }
                                if (relays.isEmpty()) {
                                    NoteRelayStatus relayStatus = NoteRelayStatus.NO_RELAYS;
                                    MutableStateFlow statusFlow = notesViewModel.status;
                                    statusFlow.getClass();
                                    statusFlow.setValue(relayStatus);
                                    MutableStateFlow errorFlow = notesViewModel.selectedGeohash;
                                    errorFlow.getClass();
                                    errorFlow.setValue("No relays available");
                                } else {
                                    Function1 q = notesViewModel.onUpdate;
                                    // onUpdate must be set before notes can be sent; while it is
                                    // null only an error text is set.
                                    if (q == null) {
                                        MutableStateFlow errorFlow = notesViewModel.selectedGeohash;
                                        errorFlow.getClass();
                                        errorFlow.setValue("Not initialized");
                                    } else {
                                        Checks.checkParameter(Logger.buildMessage("Sending note (precision: ", notesViewModel.maxGeohashLength, ") via ", relays.size(), " geo relays"), "message");
                                        // The scope is ensured before launch; the coroutine gets
                                        // the callback, geohash, trimmed text, the extra string,
                                        // the view model and the relay list.
                                        notesViewModel.ensureScope();
                                        Launcher.launch(notesViewModel.scope, null, null, new NoteSendCoroutine(q, geohash, trim, (String) this.extra, notesViewModel, relays, null), 3);
                                    }
                                }
                            }
                        }
                    }
                    // The input is cleared after any non-empty submit, including every failed path
                    // above.
                    inputState.setValue("");
                    break;
                }
                break;
            case 10:
                Haptics.perform((HapticFeedback) this.value, 0);
                Function1 messageCallback = (Function1) this.extra;
                if (messageCallback != null) {
                    messageCallback.invoke((NoghtehaMessage) this.receiver);
                    break;
                }
                break;
            case 11:
                Context context = (Context) this.value;
                MutableState enabledState = (MutableState) this.extra;
                MutableState dialogState = (MutableState) this.receiver;
                // cachedFlag is set before the write, so it is already true even if both writes
                // throw.
                Checks.checkParameter(context, "context");
                NoghtehaDatabase.cachedFlag = Boolean.TRUE;
                try {
                    // Secure settings are preferred; when they are null or throw, the same key is
                    // written to device-protected preferences named noghteha_settings.
                    TinkEncryptedPreferences secureSettings = NoghtehaDatabase.Companion.getSecureSettings(context);
                    if (secureSettings != null) {
                        EncryptedEditor secureEditor = new EncryptedEditor(secureSettings);
                        secureEditor.putBoolean("message_persistence_enabled", true);
                        secureEditor.apply();
                    } else {
                        MediaUtils.openDeviceProtectedPrefs(context, "noghteha_settings").edit().putBoolean("message_persistence_enabled", true).apply();
                    }
                } catch (Exception e) {
                    Logger.logPair("Failed to write to secure settings: ", e.getMessage(), "message");
                    MediaUtils.openDeviceProtectedPrefs(context, "noghteha_settings").edit().putBoolean("message_persistence_enabled", true).apply();
                }
                // The UI state flips only after the write: persistence shown as on, dialog closed.
                enabledState.setValue(Boolean.TRUE);
                dialogState.setValue(Boolean.FALSE);
                break;
            case 12:
                // flagState is set true before the optional callback receives true, and the
                // receiver state goes false last.
                MutableState flagState = (MutableState) this.extra;
                Boolean bool = Boolean.TRUE;
                flagState.setValue(bool);
                Function1 flagCallback = (Function1) this.value;
                if (flagCallback != null) {
                    flagCallback.invoke(bool);
                }
                ((MutableState) this.receiver).setValue(Boolean.FALSE);
                break;
            // The receiver state is cleared before value is called with the extra string.
            case 13:
                ((MutableState) this.receiver).setValue(null);
                ((Function1) this.value).invoke((String) this.extra);
                break;
            // This is the only branch that returns something other than Unit: the object
            // built by ViewModelModule.provide.
            default:
                // Any label outside 0 to 13 lands here and casts value, receiver and extra to a
                // NotificationController, Application and AtomicLong.
                NotificationController notificationController = (NotificationController) this.value;
                Application application = (Application) this.receiver;
                return ViewModelModule.provide(notificationController, (AtomicLong) this.extra, application);
        }
        return Unit.INSTANCE;
    }
}
