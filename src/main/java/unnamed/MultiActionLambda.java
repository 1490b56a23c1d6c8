/*
 * Puts six unrelated two-argument callbacks behind one Function2: kind picks the branch, and the
 * two captured objects are cast to whatever that branch needs. Kind 0 appends an RSSI report line,
 * kind 1 reconciles a peer's static key and identity and then flushes or syncs its queues, kind 2
 * drops a ledger hash and emits it, kind 3 builds or refreshes a PeerPacket, kind 4 writes two
 * Compose states, and any other kind shuts down a ChannelJob. A capture whose type does not match
 * its kind fails with a ClassCastException at the cast.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two-argument function whose behaviour is selected by {@code kind}; the two captured
 * objects are interpreted according to that kind.
 */
public final class MultiActionLambda implements Function2 {

   /**
    * Selects which action {@link #invoke} performs.
    */
   public final int kind;

   /**
    * First captured object.
    */
   public final Object ownerJ;

   /**
    * Second captured object.
    */
   public final Object ownerN;

   /**
    * Creates a new lambda.
    * @param kind the action selector
    * @param ownerJ the first captured object
    * @param ownerN the second captured object
    */
   public MultiActionLambda(int kind, Object ownerJ, Object ownerN) {
      this.kind = kind;
      this.ownerJ = ownerJ;
      this.ownerN = ownerN;
   }

   @Override
   public Object invoke(Object arg1, Object arg2) {
      switch (kind) {
         case 0: {
            String address = (String) arg1;
            // Unboxing a null second argument throws a NullPointerException.
            int rssi = (Integer) arg2;
            Intrinsics.checkNotNullParameter(address, "address");
            SignalStrength strength = ((MeshDiagnostics) ownerJ).reliability.classifyRssi(rssi);
            // E.g. address "AA" with rssi -60 yields "  - AA: -60 dBm (" plus the strength's text
            // plus ")".
            String line = TextHelpers.concat("  - ", address, ": ", rssi, " dBm (").append(strength).append(")").toString();
            ((StringBuilder) ownerN).append(line).append('\n');
            return Unit.INSTANCE;
         }
         case 1: {
            String peerID = (String) arg1;
            boolean wasResponder = (Boolean) arg2;
            Intrinsics.checkNotNullParameter(peerID, "peerID");

            MeshService service = (MeshService) ownerJ;

            try {
               // Without a static key from the Noise service, the stored peer data is left
               // untouched.
               byte[] staticKey = service.getNoiseService().getPeerStaticKey(peerID);
               if (staticKey != null) {
                  PeerManager peerManager = service.getPeerManager();
                  ConcurrentHashMap<String, PeerInfo> peers = peerManager.peers;
                  PeerInfo cur = peers.get(peerID);
                  if (cur != null) {
                     byte[] announceData = cur.noisePublicKey;
                     // No key stored yet, so the handshake key is recorded.
                     if (announceData == null) {
                        peers.put(peerID,
                          PeerInfo.copyWith$default(cur, null, false, false, staticKey, 0L, 239)
                        );
                     }
                     else if (!Arrays.equals(announceData, staticKey)) {
                        // The handshake key wins over contradicting announce data.
                        peers.put(peerID,
                          PeerInfo.copyWith$default(cur, null, false, false, staticKey, 0L, 143)
                        );
                     }
                  }
               }
            } catch (Exception announceDataEx) {
               // A failure here is only logged, so the identity and queue steps below still run.
               Logger.warn("Failed to reconcile announce data for ", StringUtil.abbreviate(8, peerID), "...: ",
                  announceDataEx.getMessage(), "msg");
            }

            // A known contact that came back under a new peer ID keeps its chat.
            try {
               String previousId = service.getPeerManager().unmapPeerID(peerID);
               // Migration happens only when the old ID differs and no peer is still registered
               // under it; queues, routing and the delegate then all move to the new ID.
               if (previousId != null && !previousId.equals(peerID)
                     && service.getPeerManager().getPeer(previousId) == null) {
                  service.messageSender.migratePendingQueues(previousId, peerID);
                  service.routingTable.remap(previousId, peerID);
                  MeshDelegate delegate = service.delegate;
                  if (delegate != null) {
                     delegate.didRotatePeerID(previousId, peerID);
                  }
               }
            } catch (Exception identityEx) {
               Logger.error("Failed to rejoin a returning contact: ", identityEx.getMessage(), "msg");
            }

            // The pending transfer for this peer is dropped before a delayed removal is launched
            // in the service scope.
            service.pendingTransfers.remove(peerID);
            Launcher.launch(service.getServiceScope(), null, null, new DelayedRemoval(service, peerID, null), 3);
            Function1 onReady = (Function1) ownerN;
            // As responder the sync runs in a coroutine that receives onReady; otherwise the
            // queues are flushed inline and onReady is called here.
            if (wasResponder) {
               Launcher.launch(service.getServiceScope(), null, null,
                  new ReturningPeerSync(service, peerID, onReady, null), 3);
            } else {
               // Messages flush before files, and the routing entry goes last; an exception skips
               // the remaining steps of this block but is only logged.
               try {
                  service.flushPendingMessages(peerID);
                  service.flushPendingFileTransfers(peerID);
                  service.routingTable.remove(peerID);
               } catch (Exception flushEx) {
                  Logger.error("Failed to flush pending queues: ", flushEx.getMessage(), "msg");
               }

               FastLinkManager bleManager = service.getBleManager();
               // The link reset task is started only at API level 29 or higher.
               if (bleManager.apiLevel >= 29) {
                  bleManager.launchTask(new FastLinkReset(false, bleManager, peerID, null));
               }

               // onReady is optional; a null callback is simply skipped.
               if (onReady != null) {
                  onReady.invoke(peerID);
               }
            }

            return Unit.INSTANCE;
         }
         case 2: {
            String entryHash = (String) arg1;
            Intrinsics.checkNotNullParameter(entryHash, "entryHash");
            ((DeliveredMessageLedger) ownerJ).lastSeen.remove(entryHash);
            DeliveredLedgerStore result = (DeliveredLedgerStore) ownerN;

            // Nothing is emitted unless a store was captured; the hash is sent as a one-element
            // list.
            if (result != null) {
               result.emit(LazyItemSource.singletonListOf(entryHash));
            }

            return Unit.INSTANCE;
         }
         case 3: {
            String unusedKey = (String) arg1;
            PeerPacket currentInfo = (PeerPacket) arg2;
            Intrinsics.checkNotNullParameter(unusedKey, "<unused var>");
            String label = (String) ownerJ;
            // The label is the peer's Nostr key, "Unknown" the nickname.
            // An existing entry gets the new label and a fresh date; otherwise a new entry is
            // built from the captured bytes with "Unknown" and two current dates.
            return currentInfo != null
               ? new PeerPacket(currentInfo.id, currentInfo.nickname, currentInfo.note, currentInfo.favorite,
                  currentInfo.theyFavoritedUs, label, currentInfo.firstSeen, new Date())
               : new PeerPacket((byte[]) ownerN, "Unknown", null, false, false, label, new Date(), new Date());
         }
         case 4: {
            Integer intValue = (Integer) arg1;
            // The Integer argument goes to the first state and the Long argument to the second.
            Long longValue = (Long) arg2;
            ((MutableState) ownerJ).setValue(intValue);
            ((MutableState) ownerN).setValue(longValue);
            return Unit.INSTANCE;
         }
         default: {
            String unusedKey = (String) arg1;
            ChannelJob processor = (ChannelJob) arg2;
            Intrinsics.checkNotNullParameter(unusedKey, "<unused var>");
            // A null processor means there is nothing to shut down.
            if (processor != null) {
               String processorKey = (String) ownerN;
               Logger.debug("Recreating processor for ", ((PacketRetryHandler) ownerJ).describeProcessor(processorKey),
                  " due to channel failure", "message");

               try {
                  // The job is cancelled before its channel is closed.
                  processor.job.cancel(null);
               } catch (Exception e) {
                  // A failed cancel does not stop the channel from being closed.
               }

               processor.channel.close(null);
            }
            // Unlike the other branches, this one returns null rather than Unit.
            return null;
         }
      }
   }
}
