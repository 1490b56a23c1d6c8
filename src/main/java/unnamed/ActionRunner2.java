/*
 * Runs one UI action, chosen by kind, when get2 is called, and returns Unit. The actions are: copy
 * a message to the clipboard, block a sender, open a geohash direct message, focus a field,
 * validate a nickname, or ask for notification permission. The four Object fields hold different
 * types for each kind, and every branch casts them. A constructor must therefore put the right
 * types in the right slots for its kind, or the casts fail at run time. Several branches end by
 * calling a ValueSupplier held in callback.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.app.Activity;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Context;
import android.os.Build;

import com.torrara.noghteha.R;
import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.ui.ChatViewModel;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunner2 implements ValueSupplier {
    /**
     * Picks the branch of get2. Kinds 0 to 4 have their own cases; any other value, including the
     * 5 set by the permission constructor, takes the notification-permission branch.
     */
    public final int kind;
    /**
     * What message, scope, callback and context mean depends on kind. In kind 1, for example,
     * message is the NoghtehaMessage (possibly null), scope is the name to block, callback is a
     * ValueSupplier and context is the ChatViewModel.
     */
    public final Object message;
    public final Object scope;
    public final Object callback;
    public final Object context;

    /**
     * Builds the kind 5 notification-permission action. activity may be null, in which case the
     * action goes straight to the notification settings.
     */
    public ActionRunner2(Activity activity, PermissionManager permissionManager, ActivityResultLauncher permissionLauncher, Context context) {
        this.kind = 5;
        this.message = activity;
        this.scope = permissionManager;
        this.callback = permissionLauncher;
        this.context = context;
    }

    @Override
    public final Object get2() {

        Unit unit = Unit.INSTANCE;

        switch (this.kind) {
            case 0:
                NoghtehaMessage noghtehaMessage = (NoghtehaMessage) this.message;

                // Kind 0: control characters are stripped before the text is copied with the label
                // "message". The callback runs only after the copy call returns.
                String cleanedContent = TextSanitizer.stripControlChars(noghtehaMessage.getContent());

                CoroutineScope scope = (CoroutineScope) this.scope;

                EqualityPolicy.copySensitiveToClipboard((Context) this.context, "message", cleanedContent, scope);

                ((ValueSupplier) this.callback).get2();

                return unit;
            case 1:
                // Kind 1: inside a location channel, the block is scoped to the geohash and keyed
                // by the sender's peer ID, which is null when no message was given. Elsewhere, a
                // known message blocks its sender; without one, the name is sent as a /block
                // command.
                ChatViewModel chatViewModel = (ChatViewModel) this.context;
                LocationChannel selectedChannel = (LocationChannel) chatViewModel.getSelectedLocationChannel().getValue();

                if (selectedChannel instanceof LocationChannelOption) {
                    String blockTarget = (String) this.scope;
                    NoghtehaMessage noghtehaMessage2 = (NoghtehaMessage) this.message;

                    chatViewModel.blockUserInGeohash(
                            blockTarget,
                            noghtehaMessage2 != null ? noghtehaMessage2.getSenderPeerID() : null
                    );
                } else {
                    NoghtehaMessage noghtehaMessage3 = (NoghtehaMessage) this.message;
                    String blockTargetName = (String) this.scope;

                    if (noghtehaMessage3 != null) {
                        chatViewModel.blockSenderOfMessage(noghtehaMessage3, blockTargetName);
                    } else {
                        chatViewModel.sendMessage("/block " + blockTargetName);
                    }
                }

                ((ValueSupplier) this.callback).get2();

                return unit;
            case 2:
                // Kind 2: the DM is started and the callback run only when the target geohash
                // differs from the string in message. With equal strings nothing happens at all.
                GeohashDmTarget geohashDmTarget = (GeohashDmTarget) this.context;

                if (!Intrinsics.areEqual(geohashDmTarget.geohash, (String) this.message)) {
                    String geohashName = geohashDmTarget.geohash;
                    ((ChatViewModel) this.scope).startGeohashDM(geohashName);
                    ((ValueSupplier) this.callback).get2();
                }

                return unit;
            case 3:
                // Kind 3: both state writes happen before the focus check. They therefore take
                // effect even when focus is not requested or requestFocus throws, and a failure is
                // only logged.
                FocusRequester focusRequester = (FocusRequester) this.message;
                ((MutableState) this.scope).setValue(true);
                ((MutableState) this.callback).setValue(0L);

                if ((Boolean) ((MutableState) this.context).getValue()) {
                    try {
                        focusRequester.requestFocus();
                    } catch (Exception exception) {
                        Logger.warn("Focus request failed: ", exception.getMessage(), "msg");
                    }
                }

                return unit;
            case 4:
                // Kind 4: the status stays EMPTY unless the trimmed text has a letter or digit.
                // The first such character ends the scan, and the whole string is then judged,
                // length over 32 before namePattern. For example, "  " gives EMPTY and 33 letters
                // give TOO_LONG.
                NicknameStatus status = NicknameStatus.EMPTY;
                Regex validator = TextSanitizer.namePattern;
                MutableState nicknameState = (MutableState) this.scope;

                String rawInput = (String) nicknameState.getValue();
                Intrinsics.checkNotNullParameter(rawInput, "raw");

                String trimmedInput = TextSanitizer.trimInvisible(rawInput);
                int index = 0;

                while (true) {
                    if (index >= trimmedInput.length()) {
                        break;
                    } else if (Character.isLetterOrDigit(trimmedInput.charAt(index))) {
                        if (trimmedInput.length() > 32) {
                            status = NicknameStatus.TOO_LONG;
                        } else if (!TextSanitizer.namePattern.matches(trimmedInput)) {
                            status = NicknameStatus.INVALID_CHARS;
                        } else {
                            status = NicknameStatus.VALID;
                        }

                        break;
                    } else {
                        index++;
                    }
                }

                // Each error status writes a localized message into the error state and returns.
                // VALID does not clear that state; it only hands the re-trimmed text to the
                // Function1 in message.
                switch (status) {
                    case EMPTY:
                        Context context = (Context) this.context;
                        MutableState nickError = (MutableState) this.callback;

                        nickError.setValue(context.getString(R.string.settings_nickname_empty_error));
                        return unit;

                    case TOO_LONG:
                        Context context3 = (Context) this.context;
                        MutableState nickError3 = (MutableState) this.callback;

                        nickError3.setValue(context3.getString(R.string.settings_nickname_too_long_error));
                        return unit;

                    case INVALID_CHARS:
                        Context context2 = (Context) this.context;
                        MutableState nickError2 = (MutableState) this.callback;

                        nickError2.setValue(context2.getString(R.string.settings_nickname_invalid_chars_error));
                        return unit;

                    case VALID:
                        Regex validator1 = TextSanitizer.namePattern;
                        String nicknameInput = (String) nicknameState.getValue();

                        nicknameInput = TextSanitizer.trimInvisible(nicknameInput);
                        ((Function1) this.message).invoke(nicknameInput);
                        break;
                    default:

                        throw new NoWhenBranchMatchedException();
                }

                return unit;
            // Default (kind 5): on API 33 and up, a request is launched only when an activity
            // exists and the permission is neither granted nor permanently denied, and
            // markRequested is recorded first. Every other path, including an already granted
            // permission or an older API level, opens the notification settings.
            default:
                // Android 13+ (API 33): POST_NOTIFICATIONS runtime permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Activity activity = (Activity) this.message;
                    if (activity != null) {
                        PermissionManager permissionManager = (PermissionManager) this.scope;
                        if (!permissionManager.isGranted("android.permission.POST_NOTIFICATIONS")) {
                            if (permissionManager.isPermanentlyDenied(activity, "android.permission.POST_NOTIFICATIONS")) {
                                // fall through to settings
                            } else {
                                permissionManager.markRequested("android.permission.POST_NOTIFICATIONS");
                                ((ActivityResultLauncher) this.callback).launch("android.permission.POST_NOTIFICATIONS");
                                return unit;
                            }
                        }
                    }
                }
                // Otherwise open the notification settings
                NotificationSettings.openNotificationSettings((Context) this.context);
                return unit;
        }
    }

    /**
     * Builds the kind 1 block action. message may be null, which switches the non-geohash path to
     * the /block command.
     */
    public ActionRunner2(ChatViewModel chatViewModel, String string, NoghtehaMessage message, ValueSupplier valueSupplier) {
        this.kind = 1;
        this.context = chatViewModel;
        this.scope = string;
        this.message = message;
        this.callback = valueSupplier;
    }

    /**
     * Generic constructor for kinds 0 to 4. Its parameter order (context, message, scope,
     * callback, kind) differs from the order the fields are declared in.
     */
    public ActionRunner2(Object context, Object message, Object scope, Object callback, int kind) {
        this.kind = kind;
        this.context = context;
        this.message = message;
        this.scope = scope;
        this.callback = callback;
    }
}
