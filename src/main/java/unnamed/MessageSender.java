/*
 * Sends private messages, forwarded messages, files and identity announces, and holds per-peer
 * queues of messages and file transfers waiting to be flushed. Each send method reads this
 * device's peer id and encryption service through delegate.service, returns without sending when
 * either is missing, then hands this.scope and a coroutine object carrying the payload to IU.buf.
 * The queues are ConcurrentHashMaps from peer id to CopyOnWriteArrayList, created on demand,
 * capped per peer, and moved between peer ids by migratePendingQueues. The constructor builds the
 * scope, the mutex and the maps and registers a listener on the shared PeerIdentityCache registry.
 */
package unnamed;

import android.content.Context;

import com.torrara.noghteha.model.NoghtehaFilePacket;
import com.torrara.noghteha.model.NoghtehaMessage;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class MessageSender {
   /**
    * Reached through delegate.service for this device's peer id and encryption service; while it
    * is null every send method returns without sending and readSessionIdentity returns null.
    */
   public RssiMonitor delegate;
   public MessageCallback callback;
   public CoroutineScope scope;
   // Fast-link sender for file transfers; while null, files go over the encrypted mesh path.
   public ActionDispatcher3 actionDispatcher;
   public final Mutex mutex;
   /**
    * Millisecond time of the last announce sendAnnounce let through; starting at 0, the first
    * unforced announce passes the 30 second check because the gap is the whole current time.
    */
   public final AtomicLong lastAnnounceTime;
   public final ConcurrentHashMap primaryCache;
   public final ConcurrentHashMap secondaryCache;
   /**
    * Peer id to a list of TimestampedFileTransfer entries added by queuePendingFileTransfer.
    */
   public final ConcurrentHashMap pendingFileTransfers;
   /**
    * Peer id to a list of PeerSession copies added by queuePendingMessage.
    */
   public final ConcurrentHashMap pendingMessages;
   // The two pending maps under the names the flush and listener code use (the same maps).
   public final ConcurrentHashMap<String, CopyOnWriteArrayList<PeerSession>> pendingMessageQueues;
   public final ConcurrentHashMap pendingFileQueues;
   // One single-flight flag per peer for message and for file flushes (see MeshService.flushPending*).
   public final ConcurrentHashMap messageFlushFlags = new ConcurrentHashMap<>();
   public final ConcurrentHashMap fileFlushFlags = new ConcurrentHashMap<>();

   public MessageSender(Context context) {
      hT.s(context, "context");
      CoroutineDispatcher dispatcher = wA.b;
      CoroutineDispatcher emptyContext = ky.f;
      this.scope = Logger.createScope(emptyContext, emptyContext);
      this.mutex = MutexKt.Mutex(false);
      this.lastAnnounceTime = new AtomicLong(0L);
      this.primaryCache = new ConcurrentHashMap<>();
      this.secondaryCache = new ConcurrentHashMap<>();
      this.pendingFileTransfers = new ConcurrentHashMap<>();
      // Adds a SwitchFunction2 built from 3 and this sender to the listeners of the shared
      // PeerIdentityCache registry.
      SwitchFunction2 listener = new SwitchFunction2(3, this);
      ListenerRegistry registry = PeerIdentityCache.shared.get().registry;
      registry.listeners.add(listener);
      this.pendingMessages = new ConcurrentHashMap<>();
      this.pendingMessageQueues = this.pendingMessages;
      this.pendingFileQueues = this.pendingFileTransfers;
   }

   public static final void queuePendingMessage(MessageSender sender, String peerID, PeerSession message) {
      ConcurrentHashMap queues = sender.pendingMessages;
      // Get, then putIfAbsent when missing: if another thread stored a list for this peer in
      // between, that stored list is used, so nothing is added to a list the map no longer holds.
      Object existing = queues.get(peerID);
      if(existing == null) {
         existing = new CopyOnWriteArrayList<>();
         Object previous = queues.putIfAbsent(peerID, existing);
         if(previous != null) {
            existing = previous;
         }
      }

      CopyOnWriteArrayList queue = (CopyOnWriteArrayList)existing;
      // At most 50 messages wait per peer.
      if(queue.size() >= 50) {
         hT.s(Logger.format("SECURITY: Dropping pending message for ", peerID, " - queue full (", queue.size(), "/50)"), "msg");
      } else {
         // A name already on the message is kept; only a null resolvedName is looked up from
         // PeerIdentityCache for peerID.
         String resolvedName = message.resolvedName;
         String name;
         if(resolvedName == null) {
            name = PeerIdentityCache.shared.get().resolveName(peerID);
         } else {
            name = resolvedName;
         }

         String content = message.content;
         hT.s(content, "content");
         String recipientNickname = message.recipientNickname;
         hT.s(recipientNickname, "recipientNickname");
         NoghtehaMessage original = message.original;
         String messageId = message.messageId;
         long timestamp = message.timestamp;
         // Queues a new PeerSession rebuilt from the given one's fields plus the resolved name,
         // not the passed object.
         queue.add(new PeerSession(content, recipientNickname, messageId, timestamp, original, name));
         hT.s(Logger.format("Queued pending message for ", peerID, " (", queue.size(), "/50)"), "msg");
      }
   }

   /**
    * Returns PeerIdentityCache.encode of the static key the encryption service holds for peerID,
    * or null when the delegate, its encryption service or that key is missing, or when the lookup
    * throws; the exception is logged through Logger.log, not rethrown.
    */
   public static final String readSessionIdentity(MessageSender sender, String peerID) {
      String identity = null;
      try {
         RssiMonitor delegate = sender.delegate;
         if(delegate != null) {
            EncryptionHandler encryption = delegate.service.getEncryptionService();
            if(encryption != null) {
               byte[] fp = encryption.getPeerStaticKey(peerID);
               if(fp != null) {
                  PeerIdentityCache.shared.get();
                  identity = PeerIdentityCache.encode(fp);
               }
            }
         }
      } catch (Exception e) {
         Logger.log("Failed to read session identity for ", wE0.I(8, peerID), "...: ", e.getMessage(), "msg");
      }

      return identity;
   }

   public static final void queuePendingFileTransfer(MessageSender sender, String peerID, NoghtehaFilePacket packet, byte[] readable, String gossip) {
      // Read before the queue lookup and passed to the new entry as its time.
      long now = System.currentTimeMillis();
      ConcurrentHashMap queues = sender.pendingFileTransfers;
      Object existing = queues.get(peerID);
      if(existing == null) {
         existing = new CopyOnWriteArrayList<>();
         Object previous = queues.putIfAbsent(peerID, existing);
         if(previous != null) {
            existing = previous;
         }
      }

      CopyOnWriteArrayList queue = (CopyOnWriteArrayList)existing;
      // At most 10 file transfers wait per peer.
      if(queue.size() >= 10) {
         int size = queue.size();
         String fileName = packet.getFileName();
         Outlines.finish(Outlines.start("SECURITY: Dropping pending file transfer for ", peerID, " - queue full (", size, "/10): "), fileName, "msg");
      } else {
         // The name is looked up from PeerIdentityCache on every call; packet and readable are
         // passed on as given.
         String name = PeerIdentityCache.shared.get().resolveName(peerID);
         queue.add(new TimestampedFileTransfer(packet, gossip, readable, now, name));
         String fileName = packet.getFileName();
         int size = queue.size();
         LogBuilder.finish(LogBuilder.start("Queued file transfer for ", peerID, ": ", fileName, " ("), size, "/10)", "msg");
         // Only accepted transfers report progress, 0 of 100 under the gossip value with a waiting
         // status; dropped ones report nothing.
         FragmentStats.instance.updateProgress(0, 100, gossip, "Waiting for secure connection");
      }
   }

   /**
    * Hex-encodes, through HexUtils, the 32-byte SHA-256 digest of readable.
    */
   public static final String sha256Hex(MessageSender sender, byte[] readable) {
      String hex;
      try {
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         digest.update(readable);
         byte[] hash = digest.digest();
         hT.r(hash, "digest(...)");
         hex = HexUtils.encodeHex(hash);
      } catch (NoSuchAlgorithmException e) {
         // Falls back to the input length in hex.
         int length = readable.length;
         Jx.v(16);
         // E.g. a 300-byte input gives "12c".
         hex = Integer.toString(length, 16);
         hT.r(hex, "toString(...)");
      }

      return hex;
   }

   /**
    * Reads up to eight leading hex pairs into eight bytes: "0aff" gives 10, then -1 since 0xff
    * wraps to a negative byte, then six zeros. A pair that does not parse leaves its byte 0, a
    * short string leaves the tail 0, and a trailing odd character or anything past sixteen
    * characters is ignored.
    */
   public static byte[] hexToBytes8(String hex) {
      byte[] out = new byte[8];

      for(int i = 0; i < 8; ++i) {
         out[i] = (byte)0;
      }

      for(int i = 0; hex.length() >= 2 && i < 8; ++i) {
         String pair = hex.substring(0, 2);
         hT.r(pair, "substring(...)");
         Integer parsed = StringsKt.toIntOrNull(pair, 16);
         Byte value = null;
         if(parsed != null) {
            value = Byte.valueOf((byte)parsed.intValue());
         }

         if(value != null) {
            out[i] = value.byteValue();
         }

         hex = hex.substring(2);
         hT.r(hex, "substring(...)");
      }

      return out;
   }

   public final void migratePendingQueues(String oldPeerID, String newPeerID) {
      hT.s(oldPeerID, "oldPeerID");
      hT.s(newPeerID, "newPeerID");
      ConcurrentHashMap fileQueues = this.pendingFileTransfers;
      // remove detaches the old peer's whole list before merging, and its items are appended after
      // those already under newPeerID, so the earlier entries stay ahead; nothing happens when the
      // old id has no queue.
      CopyOnWriteArrayList files = (CopyOnWriteArrayList)fileQueues.remove(oldPeerID);
      if(files != null) {
         Object target = fileQueues.get(newPeerID);
         if(target == null) {
            target = new CopyOnWriteArrayList<>();
            Object previous = fileQueues.putIfAbsent(newPeerID, target);
            if(previous != null) {
               target = previous;
            }
         }

         ((CopyOnWriteArrayList)target).addAll(files);
         int size = files.size();
         Outlines.finish(new StringBuilder("Migrated ").append(size).append(" pending file transfers: ").append(oldPeerID).append(" -> "), newPeerID, "msg");
      }

      ConcurrentHashMap messageQueues = this.pendingMessages;
      // Messages follow the same steps: 3 under oldPeerID merged onto 2 under newPeerID leave 5
      // under newPeerID and no oldPeerID key.
      CopyOnWriteArrayList messages = (CopyOnWriteArrayList)messageQueues.remove(oldPeerID);
      if(messages != null) {
         Object target = messageQueues.get(newPeerID);
         if(target == null) {
            target = new CopyOnWriteArrayList<>();
            Object previous = messageQueues.putIfAbsent(newPeerID, target);
            if(previous != null) {
               target = previous;
            }
         }

         ((CopyOnWriteArrayList)target).addAll(messages);
         int size = messages.size();
         Outlines.finish(new StringBuilder("Migrated ").append(size).append(" pending messages: ").append(oldPeerID).append(" -> "), newPeerID, "msg");
      }
   }

   public final void sendAnnounce(String peerID, boolean forceSend) {
      RssiMonitor delegate = this.delegate;
      String myPeerId;
      if(delegate != null) {
         myPeerId = delegate.service.getMyPeerId();
      } else {
         myPeerId = null;
      }

      // Without this device's peer id or the encryption service no announce is made and
      // lastAnnounceTime is left unchanged.
      if(myPeerId == null) {
         return;
      }

      RssiMonitor currentDelegate = this.delegate;
      EncryptionHandler encryption;
      if(currentDelegate != null) {
         encryption = currentDelegate.service.getEncryptionService();
      } else {
         encryption = null;
      }

      if(encryption == null) {
         return;
      }

      long now = System.currentTimeMillis();
      AtomicLong last = this.lastAnnounceTime;
      if(forceSend) {
         // A forced announce always goes ahead and restarts the 30 second window for unforced
         // ones.
         last.set(now);
      } else {
         // Unforced announces go out at most once every 30 seconds.
         long previous = last.get();
         long elapsed = now - previous;
         // E.g. last 10,000 ms and now 25,000 gives 15,000, so it returns; at now 45,000 the gap
         // is 35,000 and compareAndSet stores 45,000. If another caller changed the time after it
         // was read, compareAndSet fails and this call returns too, so of concurrent callers only
         // one passes.
         if(0L <= elapsed && elapsed < 30000L || !last.compareAndSet(previous, now)) {
            hT.s("Broadcast announce rate-limited (last was " + elapsed + "", "msg");
            return;
         }
      }

      // peerID is handed on to IdentityAnnounceContinuation as given, with no check of its own
      // here.
      IU.buf(this.scope, null, null, new IdentityAnnounceContinuation(peerID, this, encryption, myPeerId, null), 3);
   }

   /**
    * Logs and returns when this device's peer id is missing, and catches any exception thrown
    * inside the method, logging it with the file's name and size instead of propagating it.
    */
   public final void sendFilePrivate(String recipientPeerID, NoghtehaFilePacket packet, byte[] encodedPacket, boolean startGossip) {
      hT.s(recipientPeerID, "recipientPeerID");
      try {
         hT.s("sendFilePrivate (ENCRYPTED): to=" + recipientPeerID + ", name=" + packet.getFileName() + ", size=" + packet.getFileSize(), "msg");
         RssiMonitor delegate = this.delegate;
         String myPeerId;
         if(delegate != null) {
            myPeerId = delegate.service.getMyPeerId();
         } else {
            myPeerId = null;
         }

         if(myPeerId == null) {
            hT.s("sendFilePrivate FAILED: delegate or myPeerID is null (delegate=" + (this.delegate != null) + ")", "msg");
            return;
         }

         // The delegate is read a second time: if it became null since the peer id was read, no
         // packet type is made and the method returns without sending. The two message senders
         // repeat these steps.
         RssiMonitor currentDelegate = this.delegate;
         ContactStore packetType;
         if(currentDelegate != null) {
            // Every private send in this class uses packet type 7.
            packetType = new ContactStore((byte)7);
         } else {
            packetType = null;
         }

         if(packetType == null) {
            return;
         }

         EncryptionHandler encryption;
         if(currentDelegate != null) {
            encryption = currentDelegate.service.getEncryptionService();
         } else {
            encryption = null;
         }

         if(encryption == null) {
            return;
         }

         IU.buf(this.scope, null, null, new FileSendCoroutine(encodedPacket, packet, this, encryption, recipientPeerID, startGossip, myPeerId, packetType, null), 3);
      } catch (Exception e) {
         AppLog.error("MeshMessageSender", "sendFilePrivate failed: " + e.getMessage(), e);
         String fileName = packet.getFileName();
         long fileSize = packet.getFileSize();
         hT.s(LogBuilder.start("File: to=", recipientPeerID, ", name=", fileName, ", size=").append(fileSize).toString(), "msg");
      }
   }

   public final void sendPrivateForwardedMessage(NoghtehaMessage message, String recipientPeerID, String recipientNickname) {
      hT.s(message, "message");
      hT.s(recipientPeerID, "recipientPeerID");
      hT.s(recipientNickname, "recipientNickname");
      // Empty content or recipient id drops the message, but an empty nickname is allowed here,
      // unlike sendPrivateMessage.
      if(message.getContent().length() == 0 || recipientPeerID.length() == 0) {
         return;
      }

      RssiMonitor delegate = this.delegate;
      String myPeerId;
      if(delegate != null) {
         myPeerId = delegate.service.getMyPeerId();
      } else {
         myPeerId = null;
      }

      if(myPeerId == null) {
         return;
      }

      RssiMonitor currentDelegate = this.delegate;
      ContactStore packetType;
      if(currentDelegate != null) {
         packetType = new ContactStore((byte)7);
      } else {
         packetType = null;
      }

      if(packetType == null) {
         return;
      }

      EncryptionHandler encryption;
      if(currentDelegate != null) {
         encryption = currentDelegate.service.getEncryptionService();
      } else {
         encryption = null;
      }

      if(encryption == null) {
         return;
      }

      boolean forwarded = message.isForwarded();
      String forwardedFrom = message.getForwardedFrom();
      Outlines.finish(new StringBuilder("sendPrivateForwardedMessage: to=").append(recipientPeerID).append(", isForwarded=").append(forwarded).append(", forwardedFrom="), forwardedFrom, "msg");
      IU.buf(this.scope, null, null, new ForwardPrivateMessageAction(encryption, recipientPeerID, message, this, recipientNickname, myPeerId, packetType, null), 3);
   }

   public final void sendPrivateMessage(String content, String recipientPeerID, String recipientNickname, String messageId) {
      hT.s(content, "content");
      hT.s(recipientPeerID, "recipientPeerID");
      hT.s(recipientNickname, "recipientNickname");
      if(content.length() == 0 || recipientPeerID.length() == 0) {
         return;
      }

      // Unlike the forwarded path, an empty nickname also drops the message.
      if(recipientNickname.length() == 0) {
         return;
      }

      DebugLog.debug("MeshMessageSender", "sendPrivateMessage called", recipientPeerID);
      RssiMonitor delegate = this.delegate;
      String myPeerId;
      if(delegate != null) {
         myPeerId = delegate.service.getMyPeerId();
      } else {
         myPeerId = null;
      }

      if(myPeerId == null) {
         return;
      }

      RssiMonitor currentDelegate = this.delegate;
      ContactStore packetType;
      if(currentDelegate != null) {
         packetType = new ContactStore((byte)7);
      } else {
         packetType = null;
      }

      if(packetType == null) {
         return;
      }

      EncryptionHandler encryption;
      if(currentDelegate != null) {
         encryption = currentDelegate.service.getEncryptionService();
      } else {
         encryption = null;
      }

      if(encryption == null) {
         return;
      }

      // messageId goes into SendPrivateMessageJob as given; it is not checked here.
      IU.buf(this.scope, null, null, new SendPrivateMessageJob(messageId, encryption, recipientPeerID, content, this, recipientNickname, myPeerId, packetType, null), 3);
   }
}
