/*
 * Packs many one-argument callbacks into one Function1 class: each instance holds a string and a
 * case number, and invoke picks the branch by that number. The branches set accessibility
 * descriptions, test Bluetooth devices, map entries, strings, connections or retry scopes for
 * equality with the string, run conversation, message and peer DAO helpers against a SQL
 * statement, report or log a message's delivery progress, and cache a voice waveform. The caller
 * must pair each case number with an input of the type that branch casts to, or invoke throws
 * ClassCastException.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.torrara.noghteha.db.dao.ConversationDao_Impl;
import com.torrara.noghteha.db.dao.MessageDao_Impl;
import com.torrara.noghteha.db.dao.PeerDao_Impl;
import com.torrara.noghteha.model.DeliveryStatus;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurableFunction implements Function1 {
    /**
     * Selects the branch in invoke; 0 to 28 have their own cases, and every other value, negatives
     * included, runs the retry-scope comparison.
     */
    public final int caseId;
    /**
     * The one string every branch uses, read as a content description, device address, row id,
     * message id or file path, depending on the case.
     */
    public final String argument;

    public ConfigurableFunction(String argument, int caseId) {
        this.caseId = caseId;
        this.argument = argument;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                // Cases 0 and 10 do the same thing and set only the content description, while
                // case 2 also sets role 0.
                SemanticsPropertiesKt.setContentDescription(semantics, this.argument);
                return Unit.INSTANCE;

            case 1:
                BluetoothDevice it = (BluetoothDevice) obj;
                // Intrinsics.areEqual is null-safe, so a device with a null address yields false
                // unless the argument is also null.
                return Boolean.valueOf(Intrinsics.areEqual(it.getAddress(), this.argument));

            case 2:
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semantics2, "$this$semantics");
                SemanticsPropertiesKt.setContentDescription(semantics2, this.argument);
                SemanticsSetters.setRole(semantics2, 0);
                return Unit.INSTANCE;

            case 3:
                SqlStatement statement = (SqlStatement) obj;
                // Cases 3 to 6 hand the argument and statement to conversation DAO helpers and
                // return whatever those produce, so the result type depends on the helper.
                return ConversationDao_Impl.findById(this.argument, statement);

            case 4:
                SqlStatement statement2 = (SqlStatement) obj;
                return ConversationDao_Impl.deleteById(this.argument, statement2);

            case 5:
                SqlStatement statement3 = (SqlStatement) obj;
                return ConversationDao_Impl.markAsRead(this.argument, statement3);

            case 6:
                SqlStatement statement4 = (SqlStatement) obj;
                return ConversationDao_Impl.findByPeerId(this.argument, statement4);

            case 7:
                String messageId = this.argument;
                RoutingHolder ctx = (RoutingHolder) obj;
                // A null holder fails this check before any listener is reached.
                Intrinsics.checkNotNullParameter(ctx, "");
                Intrinsics.checkNotNullParameter(messageId, "messageID");
                RoutingTable service = ctx.table;
                service.getClass();
                try {
                    DeliveryListener listener = service.deliveryListener;
                    // With no listener registered the update is skipped; a listener that throws is
                    // caught and logged, so invoke still returns Unit.
                    if (listener != null) {
                        listener.owner.updateStatus(messageId, new DeliveryStatus.Carried(false));
                    }
                } catch (Exception e) {
                    Logger.logFailure("Delivery listener failed: ", e.getMessage(), "msg");
                }
                return Unit.INSTANCE;

            case 8:
                // The holder is only null-checked here, and this branch does nothing but log.
                Intrinsics.checkNotNullParameter((RoutingHolder) obj, "");
                final String messageID = this.argument;
                Intrinsics.checkNotNullParameter(messageID, "messageID");
                // Logs the result of AddressFormatter.truncate with a limit of 8 in place of the
                // full message id.
                Logger.logInfo("Courier copy sealed for msg_id=", AddressFormatter.truncate(8, messageID), "\u2026, still waiting for the contact", "msg");
                return Unit.INSTANCE;

            case 9:
                String path = this.argument;
                float[] waveform = (float[]) obj;
                // A null waveform skips caching, and exceptions thrown while storing are logged
                // and swallowed.
                if (waveform != null) {
                    try {
                        WaveformCache pool = SharedDefaults.sharedPool;
                        Intrinsics.checkNotNullParameter(path, "path");
                        SharedDefaults.sharedPool.storeWaveform(waveform, path);
                    } catch (Exception e) {
                        Logger.logFailure("Failed to cache voice waveform: ", e.getMessage(), "msg");
                    }
                }
                return Unit.INSTANCE;

            case 10:
                SemanticsPropertyReceiver semantics3 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semantics3, "$this$semantics");
                SemanticsPropertiesKt.setContentDescription(semantics3, this.argument);
                return Unit.INSTANCE;

            case 11:
                SqlStatement statement5 = (SqlStatement) obj;
                // Cases 11 to 20 forward the argument to message DAO helpers; case 16 is the only
                // one that receives a transaction instead of a statement.
                return MessageDao_Impl.findById(this.argument, statement5);

            case 12:
                SqlStatement statement6 = (SqlStatement) obj;
                return MessageDao_Impl.deleteById(this.argument, statement6);

            case 13:
                SqlStatement statement7 = (SqlStatement) obj;
                return MessageDao_Impl.findByConversationId(this.argument, statement7);

            case 14:
                SqlStatement statement8 = (SqlStatement) obj;
                return MessageDao_Impl.markAsRead(this.argument, statement8);

            case 15:
                SqlStatement statement9 = (SqlStatement) obj;
                return MessageDao_Impl.markAsDelivered(this.argument, statement9);

            case 16:
                SqlTransaction transaction = (SqlTransaction) obj;
                return MessageDao_Impl.deleteByConversationId(this.argument, transaction);

            case 17:
                SqlStatement statement10 = (SqlStatement) obj;
                return MessageDao_Impl.countUnread(this.argument, statement10);

            case 18:
                SqlStatement statement11 = (SqlStatement) obj;
                return MessageDao_Impl.findLatest(this.argument, statement11);

            case 19:
                SqlStatement statement12 = (SqlStatement) obj;
                return MessageDao_Impl.markAsFailed(this.argument, statement12);

            case 20:
                SqlStatement statement13 = (SqlStatement) obj;
                return MessageDao_Impl.findPending(this.argument, statement13);

            case 21:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "");
                // Compares the entry's value with the argument and ignores its key.
                return Boolean.valueOf(Intrinsics.areEqual(entry.getValue(), this.argument));

            case 22:
                // Plain string equality, so a null input matches only a null argument.
                return Boolean.valueOf(Intrinsics.areEqual((String) obj, this.argument));

            case 23:
                return Boolean.valueOf(Intrinsics.areEqual(((Connection) obj).id, this.argument));

            case 24:
                SqlStatement statement14 = (SqlStatement) obj;
                // Cases 24 to 28 forward the argument to peer DAO helpers; case 26 treats it as an
                // address rather than an id.
                return PeerDao_Impl.findById(this.argument, statement14);

            case 25:
                SqlStatement statement15 = (SqlStatement) obj;
                return PeerDao_Impl.deleteById(this.argument, statement15);

            case 26:
                SqlStatement statement16 = (SqlStatement) obj;
                return PeerDao_Impl.findByAddress(this.argument, statement16);

            case 27:
                SqlStatement statement17 = (SqlStatement) obj;
                return PeerDao_Impl.markAsBlocked(this.argument, statement17);

            case 28:
                SqlStatement statement18 = (SqlStatement) obj;
                return PeerDao_Impl.updateLastSeen(this.argument, statement18);

            default:
                // Any case number not listed above lands here, so a wrong number paired with an
                // input that is not a RetryScope throws ClassCastException.
                RetryScope retryScope = (RetryScope) obj;
                Intrinsics.checkNotNullParameter(retryScope, "");
                return Boolean.valueOf(Intrinsics.areEqual(retryScope.id, this.argument));
        }
    }
}
