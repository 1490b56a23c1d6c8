/*
 * A single Function1 that chooses one of many small callbacks by its integer kind. Each case casts
 * the target and argument fields, which are set at construction, and the value passed to invoke
 * into the types that case needs. A kind paired with fields of the wrong types therefore fails
 * with ClassCastException. Side-effect cases return Unit, predicate cases return a Boolean, and
 * the rest return an object the case builds, such as a query result, a disposal handle or a
 * channel-and-job pair. Any kind outside 0 to 26 takes the default branch.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.compose.ComposeNavigator;
import androidx.compose.runtime.State;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.torrara.noghteha.db.dao.ConversationDao_Impl;
import com.torrara.noghteha.db.dao.MessageDao_Impl;
import com.torrara.noghteha.db.entity.ConversationType;
import com.torrara.noghteha.nostr.NostrEvent;
import com.torrara.noghteha.ui.ChatViewModel;
import com.torrara.noghteha.ui.viewmodel.ChannelViewModel;

import unnamed.StatusHolder.Listener;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.sync.Mutex;

public final class SwitchingCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchingCallback(int i, Object target, Object argument) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object value) {
        boolean flag = false;
        Unit unit = Unit.INSTANCE;
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The error value is not read. The entry keyed by the argument string is removed
                // from the target's activeJobs whether the job failed or finished.
                Throwable error = (Throwable) value;
                ((GattServerHandler) target).activeJobs.remove((String) argument);
                return unit;
            case 1:
                // The value is the encrypted payload. It goes, together with the channel name from
                // the argument, to ChannelViewModel's static sender.
                String channel = (String) argument;
                byte[] encryptedContent = (byte[]) value;
                ChannelViewModel.sendEncryptedChannelMessage((ChannelViewModel) target, channel, encryptedContent);
                return unit;
            case 2:
                // Resolution goes through the static PeerResolver.resolve with the mesh service.
                // On the target, only getClass is called, which throws if the target is null.
                String resolveFullPeerID = (String) value;
                hT.s(resolveFullPeerID, "peerID");
                PeerResolver peerResolver = (PeerResolver) target;
                MeshService meshService = (MeshService) argument;
                peerResolver.getClass();
                return PeerResolver.resolve(resolveFullPeerID, meshService);
            case 3:
                // The connection comes in as the value, and the conversation id and the DAO come
                // from the fields.
                QueryParams _connection = (QueryParams) value;
                return ConversationDao_Impl.getConversationQuery((String) argument, (ConversationDao_Impl) target, _connection);
            case 4:
                QueryParams _stmt = (QueryParams) value;
                return ConversationDao_Impl.getConversationsByTypeQuery((ConversationDao_Impl) target, (ConversationType) argument, _stmt);
            case 5:
                String memberID = (String) value;
                // True only for a member that is neither the argument id nor in the target list.
                // With list [a] and argument b: c gives true, while a and b give false.
                hT.s(memberID, "memberID");
                if (!memberID.equals((String) argument) && !((List) target).contains(memberID)) {
                    flag = true;
                }
                return Boolean.valueOf(flag);
            case 6:
                Uri uri = (Uri) value;
                // A null Uri, such as a cancelled pick, does nothing. Otherwise the copy runs on
                // the app-wide scope, using the application context instead of the given context.
                if (uri != null) {
                    Callback callback = new Callback(3, (Function1) argument);
                    Context context = (Context) target;
                    hT.s(context, "context");
                    Context applicationContext = context.getApplicationContext();
                    Launcher.launch(AppScopeHolder.scope, null, null, new AttachmentCopier(applicationContext, uri, callback, null), 3);
                }
                return unit;
            case 7:
                // Applies target's value as the x and y scale, and one minus argument's value as
                // the alpha. For example, 0.25 gives 0.75.
                GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) value;
                hT.s(graphicsLayer, "$this$graphicsLayer");
                // Both Animatables are read at call time, so each layer update uses the current
                // animation values.
                float floatValue = ((Number) ((Animatable) target).getValue()).floatValue();
                graphicsLayer.setScaleX(floatValue);
                graphicsLayer.setScaleY(floatValue);
                graphicsLayer.setAlpha(1.0f - ((Number) ((Animatable) argument).getValue()).floatValue());
                return unit;
            case 8:
                NostrEvent signedEvent = (NostrEvent) value;
                // The event is routed with an empty string as the second argument and the identity
                // taken from the argument field.
                hT.s(signedEvent, "event");
                ((GeohashViewModel) target).eventRouter.route(signedEvent, "", (NostrIdentity) argument);
                return unit;
            case 9:
                // The error is not read. The pending runnable is removed from the handler in every
                // case.
                Throwable error2 = (Throwable) value;
                ((HandlerHolder) target).handler.removeCallbacks((PendingRunnable) argument);
                return unit;
            case 10:
                String it = (String) value;
                // The state is set to the new text before the target's get runs, so get sees the
                // updated value.
                hT.s(it, "it");
                ((MutableState) argument).setValue(it);
                ((ValueSupplier) target).get();
                return unit;
            case 11:
                hT.s((Map) value, "it");
                // The map itself is not read. Each call adds one to the counter, for example 4
                // becomes 5, and then the sheet state updates.
                MutableIntState parcelableIntState = (MutableIntState) argument;
                parcelableIntState.setIntValue(parcelableIntState.getIntValue() + 1);
                ((BottomSheetState) target).update();
                return unit;
            case 12:
                hT.s((DisposableEffectScope) value, "$this$DisposableEffect");
                // Only builds the disposal action that pairs the sheet state with the view model.
                // Nothing else happens at this point.
                return new DisposableAction(5, (BottomSheetState) target, (ChatViewModel) argument);
            case 13:
                // Inserts the argument's list of entities through the DAO, using the connection
                // passed as the value.
                QueryParams _connection2 = (QueryParams) value;
                return MessageDao_Impl.insertEntities((MessageDao_Impl) target, (List) argument, _connection2);
            case 14:
                String nickname = (String) value;
                // True if the nickname is already in the target set or equals the argument. With
                // set {ann} and argument bob: ann and bob give true, and cy gives false.
                hT.s(nickname, "nickname");
                return Boolean.valueOf(((Set) target).contains(nickname) || nickname.equals((String) argument));
            case 15:
                // Unboxing throws on a null value. true marks the relayed message as delivered,
                // and false marks it as failed with a fixed reason.
                boolean booleanValue = ((Boolean) value).booleanValue();
                RoutingTable routingTable = (RoutingTable) target;
                String relayMessageId = (String) argument;
                if (booleanValue) {
                    routingTable.markDelivered(relayMessageId);
                } else {
                    routingTable.markFailed(relayMessageId, "no relay accepted the message");
                }
                return unit;
            case 16:
                Boolean enabled = (Boolean) value;
                // getClass throws on a null flag before anything changes. The status snapshot is
                // refreshed before the flag reaches the argument callback.
                enabled.getClass();
                StatusHolder statusHolder = (StatusHolder) target;
                statusHolder.status.setValue(statusHolder.createSnapshot());
                ((Function1) argument).invoke(enabled);
                return unit;
            case 17:
                hT.s((DisposableEffectScope) value, "$this$DisposableEffect");
                // The listener is installed as soon as the effect runs. The returned handle keeps
                // the holder so it can be acted on at disposal.
                StatusHolder statusHolder2 = (StatusHolder) target;
                statusHolder2.listener = (Listener) argument;
                return new DisposeHandle(11, statusHolder2);
            case 18:
                Throwable waiterError = (Throwable) value;
                // The error is not read. The mutex is unlocked with the waiter's owner whether or
                // not the wait failed.
                Object owner = ((PendingWaiter) argument).owner;
                ((Mutex) target).unlock(owner);
                return unit;
            case 19:
                NavOptionsBuilder navOptions = (NavOptionsBuilder) value;
                hT.s(navOptions, "$this$navOptions");
                // The zero enter and exit animations apply to every navigation. The pop rule below
                // applies only when the target is a NavGraph.
                navOptions.anim(anim -> {
                    anim.setEnter(0);
                    anim.setExit(0);
                    return Unit.INSTANCE;
                });
                NavDestination destination = (NavDestination) target;
                if (destination instanceof NavGraph) {
                    NavController navHolder = (NavController) argument;
                    // Nothing to pop when the current destination already sits inside this graph.
                    Iterator iterator = NavDestination.Companion.getHierarchy(destination).iterator();
                    while (iterator.hasNext()) {
                        NavDestination entry = (NavDestination) iterator.next();
                        NavDestination current = navHolder.getCurrentDestination();
                        if (hT.m(entry, current != null ? current.getParent() : null)) {
                            return unit;
                        }
                    }
                    // Otherwise pop up to the last destination reached from the graph's start
                    // chain, with its state saved (not inclusive).
                    NavDestination last = NavGraph.Companion.findStartDestination(navHolder.getGraph());
                    navOptions.popUpTo(last.getId(), popUpOptions -> {
                        popUpOptions.setSaveState(true);
                        return Unit.INSTANCE;
                    });
                }
                return unit;
            case 20:
                DisposableEffectScope it2 = (DisposableEffectScope) value;
                // The effect scope is not read. The returned action holds the state and the
                // navigator.
                State composeState = (State) target;
                return new DisposableAction(7, composeState, (ComposeNavigator) argument);
            case 21:
                DisposableEffectScope DisposableEffect = (DisposableEffectScope) value;
                // Rebinds the controller to a new lifecycle owner. The same owner leaves
                // everything unchanged; the observer moves from the old owner to the new one, so
                // it is never registered on both (NavController.setLifecycleOwner).
                NavController navigationController = (NavController) target;
                LifecycleOwner storageOwner = (LifecycleOwner) argument;
                hT.s(storageOwner, "owner");
                navigationController.setLifecycleOwner(storageOwner);
                // The rebinding happens when the effect runs, not when the returned result is
                // disposed.
                return new DisposableResult(3);
            case 22:
                hT.s((String) value, "it");
                // Records the current time for the argument key and overwrites any earlier time.
                // Each call returns a new plain Object.
                RateLimitState rateLimitState = (RateLimitState) target;
                rateLimitState.lastRequestTimes.put((String) argument, Long.valueOf(System.currentTimeMillis()));
                return new Object();
            case 23:
                hT.s((String) value, "it");
                // The value is not read. A channel and a RetryWorker job for this message id are
                // created on the handler's scope and returned together.
                String messageId = (String) argument;
                Channel chan = MediaUtils.createChannel(500, 6, null);
                PacketRetryHandler packetRetryHandler = (PacketRetryHandler) target;
                Job job = Launcher.launch(packetRetryHandler.scope, null, null, new RetryWorker(packetRetryHandler, messageId, chan, null), 3);
                return new ChannelJob(chan, job);
            case 24:
                hT.s((DisposableEffectScope) value, "$this$DisposableEffect");
                // The observer is added as soon as the effect runs. The returned action holds the
                // same lifecycle and observer.
                Lifecycle ownerRegistry = (Lifecycle) target;
                LifecycleObserver observer = (LifecycleObserver) argument;
                ownerRegistry.addObserver(observer);
                return new DisposableAction(8, ownerRegistry, observer);
            case 25:
                AppLanguage language = (AppLanguage) value;
                // The language is applied first, then the state is set to false. The activity is
                // recreated only when one is present.
                hT.s(language, "language");
                LocaleManager.applyLanguage(language);
                ((MutableState) argument).setValue(Boolean.FALSE);
                Activity activity = (Activity) target;
                if (activity != null) {
                    LocaleManager.recreateActivity(activity);
                }
                return unit;
            case 26:
                StealthLevel level = (StealthLevel) value;
                hT.s(level, "level");
                // The level is stored, then saved by name under "stealth_level", and then
                // belowMaximum is recomputed from the stored level. MAXIMUM gives false and any
                // other level gives true. Finally the argument state is set to false.
                StealthSettings stealthSettings = (StealthSettings) target;
                stealthSettings.stealthLevel.setValue(level);
                stealthSettings.preferences.edit().putString("stealth_level", level.name()).apply();
                MutableStateFlow belowMaximumFlow = stealthSettings.belowMaximum;
                if (stealthSettings.stealthLevel.getValue() != StealthLevel.MAXIMUM) {
                    flag = true;
                }
                belowMaximumFlow.setValue(Boolean.valueOf(flag));
                hT.s("Stealth level changed to: " + level, "msg");
                ((MutableState) argument).setValue(Boolean.FALSE);
                return unit;
            default:
                // Horizontal offset divided by the width, both packed in the upper 32 bits.
                float fraction = MathUtils.clamp(PointerGeometry.offsetX(value) / ((float) PointerGeometry.width((PointerInputScope) target)), 0.0f, 1.0f);
                ((Function1) argument).invoke(Float.valueOf(fraction));
                return unit;
        }
    }

    /**
     * Sets the same three fields as the other constructor, but takes the argument as a String and
     * the kind last.
     */
    public SwitchingCallback(String argument, Object target, int i) {
        this.kind = i;
        this.argument = argument;
        this.target = target;
    }
}
