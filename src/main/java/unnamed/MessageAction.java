/*
 * One Function1 type that dispatches on mode to one of seven actions, each using the stored key
 * and flag. Modes 0 and 1 set a conversation's muted or pinned state, and 4 and 5 set a peer's
 * blocked or trusted state, through DAO helpers. Mode 2 handles a courier outcome, mode 3 sets a
 * semantics label, role and selected state, and any other mode sets the semantics text only when
 * the flag is false. The two constructors differ only in argument order.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import com.torrara.noghteha.db.dao.ConversationDao_Impl;
import com.torrara.noghteha.db.dao.PeerDao_Impl;
import com.torrara.noghteha.model.DeliveryStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessageAction implements Function1 {
    public final int mode;
    public final String key;
    public final boolean enabled;

    public MessageAction(String conversation, boolean muted, int value) {
        this.mode = value;
        this.key = conversation;
        this.enabled = muted;
    }

    public MessageAction(boolean v, String value, int key) {
        this.mode = key;
        this.enabled = v;
        this.key = value;
    }

    @Override
    public final Object invoke(Object arg) {
        // The expected argument type depends on mode, so an argument of the wrong type makes the
        // cast throw ClassCastException.
        switch (this.mode) {

            case 0:
                return ConversationDao_Impl.setMutedLambda((QueryParams) arg, this.key, this.enabled);

            case 1:
                return ConversationDao_Impl.setPinnedLambda((QueryParams) arg, this.key, this.enabled);

            case 2:
                return handleCourierResult(this.enabled, this.key, (RoutingHolder) arg);

            case 3:
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) arg;
                SemanticsSetters.setLabel(receiver, this.key);
                SemanticsSetters.setRole(receiver, 3);
                SemanticsKeys.selectedKey.set(receiver, this.enabled);
                return Unit.INSTANCE;

            case 4:
                return PeerDao_Impl.setBlockedLambda((QueryParams) arg, this.key, this.enabled);

            case 5:
                return PeerDao_Impl.setTrustedLambda((QueryParams) arg, this.key, this.enabled);

            default:
                SemanticsPropertyReceiver target = (SemanticsPropertyReceiver) arg;
                // With the flag set, this mode sets nothing on the receiver.
                if (!this.enabled) {
                    SemanticsKeys.textKey.set(target, this.key);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Records the id as seen before branching, so it is marked seen whatever the outcome. A
     * delivered result reports the message as carried through the delivery listener. Otherwise the
     * envelope is expired only when the courier index has no courier for the id, so a message
     * still held by a courier is kept.
     */
    private static Unit handleCourierResult(boolean delivered, String messageId, RoutingHolder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Intrinsics.checkNotNullParameter(messageId, "messageID");
        it.table.seenMessageIds.add(messageId);
        if (delivered) {
            RoutingTable table = it.table;
            try {
                // Listener errors are logged and swallowed so they do not propagate out of this
                // callback.
                DeliveryListener listener = table.deliveryListener;
                if (listener != null) {
                    listener.owner.updateStatus(messageId, new DeliveryStatus.Carried(true));
                }
            } catch (Exception e) {
                Logger.log("Delivery listener failed: ", e.getMessage(), "msg");
            }
        } else if (!it.table.courierIndex.hasCourier(messageId)) {
            it.table.expireEnvelope(messageId, "no courier found before the envelope expired");
        }

        return Unit.INSTANCE;
    }
}
