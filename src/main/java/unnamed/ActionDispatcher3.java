/*
 * Bundles several unrelated callbacks behind one type, choosing behavior from the method called
 * and, in onResult and construct, from the int kind. Each method casts the untyped payload to the
 * type it needs: CourierManagerBase for X25519 key agreement, Lambda for observer registration,
 * Context for the SQLite helper factory, onboarding step objects or a MutableState for activity
 * results, View for keyboard content commits, MeshService for the fast-link send gate, and
 * Constructor or Class for Gson object construction. A caller must therefore pair the payload with
 * the one method it will invoke; any other method fails with ClassCastException. Several methods
 * take a lock (handshake, observer list, fast-link state, capability registry) only around the
 * reads and writes that must stay consistent.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import com.torrara.noghteha.R;
import com.torrara.noghteha.model.NoghtehaFilePacket;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionDispatcher3 implements ObjectConstructor, SupportSQLiteOpenHelper.Factory, Agreement {

 /**
  * Selects the branch in onResult (0, 1, 3, 9, else permissions) and construct (4, else unsafe
  * allocation); the Lambda constructor fixes it at 11, and the other methods ignore it.
  */
 public final int kind;

 /**
  * Untyped target whose expected class depends on which method is invoked, as each method casts it
  * on entry.
  */
 public final Object payload;

 public ActionDispatcher3(int kind, Object payload) {
     this.kind = kind;
     this.payload = payload;
 }

    /**
     * Multiplies the session's static private key by a 32-byte X25519 peer key and returns the
     * 32-byte result, or null when the key length is wrong, no session exists, the product is all
     * zero bytes, or any exception is thrown inside the try (that case is logged).
     */
    public byte[] computeSharedSecret(byte[] peerStaticPublicKey) {
        // Collects the OR of every output byte, so it stays 0 only when all 32 bytes are zero.
        byte binders = 0;
        RssiMonitor fingerprintDelegate = ((CourierManagerBase)this.payload).getBridge();
       // getClass() on a null reference throws NullPointerException, so these calls act as null
       // checks on the bridge and handshake manager.
       fingerprintDelegate.getClass();
        HandshakeManager encHandshakeManager = fingerprintDelegate.service.handshakeManager;
       encHandshakeManager.getClass();

        // Length is checked before the try, so a null array throws here instead of being logged
        // and turned into null.
        if(peerStaticPublicKey.length != 32) return null;

        try {
            HandshakeManager.StaticKeyPair session;
            // The session is read and used while holding the manager's lock, so other code
            // synchronized on the same lock cannot interleave with the multiplication.
            synchronized(encHandshakeManager.lock) {
                session = encHandshakeManager.session;
                if(session == null){
                    return null;
                }


                     byte[] output = new byte[32];
                     // The private key is stored as Object and cast to byte[]; scalarMult writes
                     // the product into output.
                     X25519Ops.scalarMult(output, (byte[]) session.privateKey , peerStaticPublicKey);
                     // An all-zero shared secret is rejected.
                     for(int i=0; i<32; ++i){
                       // Example: if every byte of output is 0, binders stays 0 and null is
                       // returned; a single nonzero byte such as 0x01 makes binders nonzero and
                       // output is returned.
                       binders |= output[i];
                     }
                     if(binders == 0) {
                        return null;
                      } else {
                        return output; }

      }

        } catch(Exception e) {
            Logger.concatChecked("Static key agreement failed: " , e.getMessage() , "message");
            return null;
        }
    }

 /**
  * Builds the observer-registration form used by registerRequest; the payload must be the Lambda
  * to register.
  */
 public ActionDispatcher3(Lambda action) { this.kind = 11; this.payload = (Lambda) action;}
 
 /**
  * Appends the payload lambda to the shared observer list while holding ApplyObservers.lock and
  * stores the result of ListOps.append back in the field.
  */
 public void registerRequest() {
    
        Lambda observer = (Lambda) (this.payload);

        synchronized(ApplyObservers.lock) {
          ApplyObservers.observers = ListOps.append((List) ApplyObservers.observers, observer);
        }
 }
 
   

 @Override
 public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration opn) {
   Context context = (Context)this.payload;
              Checks.checkNotNull(opn.callback,
               "callback");
              String str = opn.name;
              if (str == null || str.length() == 0) {
                   throw new IllegalArgumentException(
                          "Must set a non-null database name to a configuration that uses the no backup directory."
                  );
             }
             return new FrameworkSQLiteOpenHelper(
                     context,
                     opn.name,
                     opn.callback,
                     true,
                    true
             );
 }


 /**
  * Handles an activity or permission result according to kind; every kind other than 0, 1, 3 and 9
  * goes to the permission-map branch.
  */
 public void onResult(Object result) {
	  Object payload = this.payload;
    switch (this.kind) {
      case 0:
        ((Function1) ((MutableState) payload).getValue()).invoke(result);
         return;
      case 1: 
        ActivityResult batteryResult = (ActivityResult) result;
        Checks.checkNotNull(batteryResult, "result");
   String msg = "Battery optimization request result: " + batteryResult.getResultCode() ;
       Checks.checkNotNull(msg, "msg");
       BatteryOptimizationManager batteryStep = (BatteryOptimizationManager) payload;
         // Both branches call next, so the battery step always continues; the result code is used
         // only in the log message.
         if (batteryStep.isOptimizationDisabled()) {batteryStep.next.invoke();} else { batteryStep.next.invoke(); }
         return;
      case 3: 
       ActivityResult bluetoothResult = (ActivityResult) result;
       Checks.checkNotNull(bluetoothResult, "result");
       BluetoothStatusManager bluetoothStep = (BluetoothStatusManager) payload;
       BluetoothAdapter b = (BluetoothAdapter) bluetoothStep.adapter;
        boolean e = false;
        // A null adapter counts as disabled, so the error path below is taken.
        if (b != null) {
          e = b.isEnabled();
       }
       FipsChecker.appendChecked(new StringBuilder("Bluetooth enable request result: ").append(e).append(" (result code: "), bluetoothResult.getResultCode(), ")", "msg");
        // The decision uses the adapter's current enabled state, not the activity result code,
        // which only goes into the log line.
        if(e) {
            bluetoothStep.next.invoke();
       } else {
        String string = bluetoothStep.activity.getString(R.string.bluetooth_still_disabled);
          Checks.checkNotNullValue(string, "getString(...)");
       bluetoothStep.onError.invoke(string);
       }
       return;
      case 9: 
        ActivityResult locationResult = (ActivityResult) result;
       Checks.checkNotNull(locationResult, "result");
       LocationStatusManager locationStep = (LocationStatusManager) payload;
       // As with Bluetooth, the outcome is the live location setting re-read now; the result code
       // is only logged.
       boolean is = locationStep.isLocationEnabled();
       FipsChecker.appendChecked(new StringBuilder("Location settings request result: ").append(is).append(" (result code: "), locationResult.getResultCode(), ")", "msg");
       if (is) {
             locationStep.next.invoke();
       } else {
                 String string2 = locationStep.activity.getString(R.string.location_services_still_disabled);
                  Checks.checkNotNullValue(string2, "getString(...)");
                  locationStep.onError.invoke(string2);
       }
       return;
      default: 
        Map map = (Map) result;
        Checks.checkNotNull(map, "permissions");
       PermissionCoordinator permCoordinator = (PermissionCoordinator) payload;
       permCoordinator.getClass();
       // Logs each requested permission with GRANTED or DENIED; every map value must be a Boolean
       // or the cast fails.
       Iterator iterator = map.entrySet().iterator();
       while (iterator.hasNext()) {
           Map.Entry permission = (Map.Entry) iterator.next();
           Logger.concatAllChecked(
                   "  ",
                   (String) permission.getKey(),
                   ": ",
                   ((Boolean) permission.getValue()).booleanValue() ? "GRANTED" : "DENIED",
                   "msg");
       }

       // Whether to proceed comes from PermissionManager's current missing list rather than from
       // this result map, so permissions granted earlier also count.
       ArrayList permissionsNow = ((PermissionManager) permCoordinator.permissionManager).missingPermissions();
       if (!permissionsNow.isEmpty()) {
           String deniedMsg = "Required permissions denied: " + permissionsNow.size()
                   ;
          Checks.checkNotNull(deniedMsg, "msg");
            ArrayList collectionTypes = new ArrayList(CollectionSizer.sizeOrDefault(permissionsNow, 10));
            for (Object next : permissionsNow) {
                String str = (String) next;
                int i;
                // Maps each missing permission to a label by substring, checked in this order with
                // the first match winning. Example: BLUETOOTH_SCAN gives the nearby-devices label,
                // ACCESS_FINE_LOCATION the precise-location label, and anything matching none of
                // the four gives the other label.
                if (StringHelpers.contains(str, "BLUETOOTH", false)) {
                    PermissionKind type = PermissionKind.NEARBY_DEVICES;
                    i = R.string.perm_type_nearby_devices;
                   } else if (StringHelpers.contains(str, "NEARBY_WIFI", false)) {
                      PermissionKind type = PermissionKind.NEARBY_DEVICES;
                      i = R.string.perm_type_nearby_wifi;
                    } else if (StringHelpers.contains(str, "LOCATION", false)) {
                        PermissionKind type = PermissionKind.NEARBY_DEVICES;
                      i = R.string.perm_type_precise_location;
                    } else if (StringHelpers.contains(str, "NOTIFICATION", false)) {
                         PermissionKind type = PermissionKind.NEARBY_DEVICES;
                        i = R.string.perm_type_notifications;
                    } else {
                      PermissionKind type = PermissionKind.NEARBY_DEVICES;
                      i = R.string.perm_type_other;
                    }

                    String string = permCoordinator.activity.getString(i);
                   Checks.checkNotNullValue(string, "getString(...)");
               collectionTypes.add(string);
           }
         // Duplicates are removed, so BLUETOOTH_SCAN and BLUETOOTH_CONNECT both missing produce
         // one nearby-devices line; the labels are joined with newlines into the error text passed
         // to onError.
         List distinctList = ListOps.distinct(collectionTypes);
        String info = ListOps.joinToString(ListOps.toList(distinctList), "\n", (CharSequence)null, (CharSequence)null, new TransformLambda(21), 30);
       String formattedMessageString = permCoordinator.activity.getString(R.string.onboarding_required_permissions_denied, info);
        Checks.checkNotNullValue(formattedMessageString, "getString(...)");
       permCoordinator.onError.invoke(formattedMessageString);
       return;
       }
        // Reached only when no required permission is still missing.
        permCoordinator.proceed();
        return;
   }
	 }
	 

	 
   /**
    * Turns a keyboard content commit into a receive-content call on the payload View. On API 25
    * and above with flag bit 1 set, read permission is requested first, and a failure there
    * returns false. Returns true only when performReceiveContent returns null, meaning the view
    * consumed all the content.
    */
   public boolean commitContent(InputContentInfoCompat controller, int flags, Bundle opts) {
             int i = Build.VERSION.SDK_INT;
              boolean z = false;
              if (i >= 25 && (flags & 1) != 0) {
                 try {
                    controller.requestPermission();
                } catch (Exception e) {
                    return z;
                } 
                 Object unwrapped = controller.unwrap();
                Parcelable parcelable = (Parcelable) unwrapped;
                 // Copies opts into a new Bundle, or creates one when opts is null, so the
                 // caller's bundle is left unchanged when the content info is added.
                 Bundle bundle = opts == null ? new Bundle() : new Bundle(opts);
                bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
                 opts = bundle;
            }
          ClipData clipData = new ClipData(controller.getDescription(), new ClipData.Item(controller.getContentUri()));
              ContentBuilder builder;
              // API 31 and above use the platform builder, older levels the legacy one; both get
              // the same ClipData and source value 2, so the view sees the same content either
              // way.
              if (i >= 31) {
                  builder = new PlatformContentBuilder(clipData, 2);
            }
           else {
               LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
                legacyBuilder.clip = clipData;
                legacyBuilder.source = 2;
                builder = legacyBuilder;
            }
            builder.setLinkUri(controller.getLinkUri());
            builder.setExtras(opts);
             return ViewCompat.performReceiveContent((View) this.payload, builder.build()) == null;
        }


    /**
     * Sends the packet over a fast link when every check passes; returns
     * false so the caller keeps its default route otherwise.
     */
 public boolean sendPayload(String peerID, NoghtehaFilePacket payload, byte[] packetData, String transferId,
                                Function1 onComplete) throws NoSuchAlgorithmException {
        // The payload must be a MeshService; its FastLinkManager holds all per-peer link state.
        MeshService meshService = (MeshService) this.payload;
        Checks.checkNotNull(peerID, "peerID");

        FastLinkManager fastLinkManager = meshService.getBleManager();
        String messageId = payload.getMessageId();
        fastLinkManager.getClass();

        PeerIdentity identity = fastLinkManager.lookupPeer(peerID);
        // The peer's address keys every per-peer map below (active links, pending setups, backoff,
        // capability); no identity means no key.
        String identityKey = identity != null ? identity.address : null;

        FastLinkDecision decision;
        // All eligibility inputs are read under stateLock, so the decision reflects one consistent
        // view of the link maps.
        synchronized (fastLinkManager.stateLock) {
            int sdkInt = fastLinkManager.apiLevel;
            fastLinkManager.host.getClass();
            ClientHolder.shared.refresh();
            boolean stealthMode = fastLinkManager.host.isBlocked();
            boolean circuitClosed = !fastLinkManager.failures.isSuspended();
            boolean identityBound = identity != null;
            boolean directLink = fastLinkManager.host.resolveDevice(peerID, null) != null;

            RssiMonitor transport = fastLinkManager.host;
            transport.getClass();
            boolean awareManaged = false;
            if (Build.VERSION.SDK_INT >= 26) {
                ConnectionManager router = transport.service.compositeTransport;
                awareManaged = (router != null ? router.routeFor(peerID) : null) == TransportKind.WIFI_AWARE;
            }

            boolean identityAvailable = identityKey != null;
            boolean backingOff = identityAvailable && fastLinkManager.failures.isBackedOff(identityKey);
            int payloadSize = packetData.length;

            boolean sessionReady = false;
            if (identityAvailable) {
                CacheRef inbound = (CacheRef) fastLinkManager.activeLinks.get(identityKey);
                sessionReady = inbound != null && inbound.channel != null && inbound.channel.isReady();
            }

            // The minimum size drops when a ready session already exists. Example: a 10,000-byte
            // packet passes with a ready session (4,096 floor) but is TOO_SMALL without one
            // (32,768 floor); anything over 1,048,576 bytes is TOO_LARGE.
            int minSize = sessionReady ? 4 * 1024 : 32 * 1024;
            boolean maxSizeOk = payloadSize <= 1048576;
            boolean minSizeOk = payloadSize >= minSize;

            boolean sessionPending = identityAvailable && fastLinkManager.pendingSetups.containsKey(identityKey);
            boolean capabilityKnown = identityAvailable && fastLinkManager.offerRateTracker.supportsFastLink(identityKey);
            // Counts links with every peer, open or still being set up, against a limit of 1 in
            // single-connection mode and 2 otherwise.
            int activeTextLinks = fastLinkManager.activeLinks.size() + fastLinkManager.pendingSetups.size();
            int textLinkLimit = fastLinkManager.singleConnection ? 1 : 2;

            // Checks run in priority order and the first failure decides. Example: a 2 MB packet
            // while the host is blocked reports STEALTH, not TOO_LARGE. A ready or pending session
            // with this peer skips the link limit; with single-connection mode and one link to
            // another peer, the result is CHANNEL_LIMIT.
            if (sdkInt < 29) {
                decision = FastLinkDecision.UNSUPPORTED_SDK;
            } else if (stealthMode) {
                decision = FastLinkDecision.STEALTH;
            } else if (!circuitClosed) {
                decision = FastLinkDecision.CIRCUIT_OPEN;
            } else if (!identityBound) {
                decision = FastLinkDecision.IDENTITY_NOT_PROVEN;
            } else if (!directLink) {
                decision = FastLinkDecision.NO_DIRECT_LINK;
            } else if (awareManaged) {
                decision = FastLinkDecision.WIFI_AWARE_ROUTE;
            } else if (!maxSizeOk) {
                decision = FastLinkDecision.TOO_LARGE;
            } else if (!minSizeOk) {
                decision = FastLinkDecision.TOO_SMALL;
            } else if (backingOff) {
                decision = FastLinkDecision.BACKOFF;
            } else if (!capabilityKnown) {
                decision = FastLinkDecision.CAPABILITY_UNKNOWN;
            } else if (sessionReady || sessionPending || activeTextLinks < textLinkLimit) {
                decision = FastLinkDecision.USE_FAST_LINK;
            } else {
                decision = FastLinkDecision.CHANNEL_LIMIT;
            }
        }

        // A capability probe is considered only when unknown capability is the blocking reason;
        // this send still returns false below.
        if (decision == FastLinkDecision.CAPABILITY_UNKNOWN
                && identityKey != null
                && fastLinkManager.shouldProbe(peerID)) {
            boolean scheduled = false;
            CapabilityRegistry capabilities = fastLinkManager.offerRateTracker;
            capabilities.getClass();
            synchronized (capabilities.lock) {
                // markProbe runs under the registry lock, and a task is launched only when it
                // reports true, which keeps concurrent sends from starting parallel probes for the
                // same address.
                scheduled = capabilities.markProbe(capabilities.probes, identityKey);
            }
            if (scheduled) {
                fastLinkManager.launchTask(new CapabilityProbeTask(fastLinkManager, peerID, null));
            }
        }

        if (decision != FastLinkDecision.USE_FAST_LINK || identity == null) {
            Checks.checkNotNull("FastLink not used: " + decision, "msg");
            return false;
        }

        String pairFingerprint = identity.address;
        String relayRoute = peerID;
        byte[] finalPacketData = packetData;
        byte[] shortTransferId = ChannelSession.CONFIRM_TAG;
        // A SHA-256 digest of the whole packet is stored in the collector with the data; a missing
        // algorithm throws the declared NoSuchAlgorithmException.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] payloadHash = digest.digest(packetData);
        Checks.checkNotNullValue(payloadHash, "digest(...)");

        TransferTimeouts config = fastLinkManager.timeouts;
        ValueSupplier now = fastLinkManager.clock;
        TransferSession state = new TransferSession(config, now);
        CollectorRef send = new CollectorRef(
                transferId,
                messageId,
                pairFingerprint,
                relayRoute,
                finalPacketData,
                payloadHash,
                state,
                onComplete);
        CacheRef active;
        SyncSession pending;

        // State is checked again under the lock because links and offers may change between the
        // two synchronized blocks. An inactive scope or a transferId that is already pending
        // returns false and leaves the existing offer in place.
        synchronized (fastLinkManager.stateLock) {
            if (!CommonUtils.isActive(fastLinkManager.coroutineScope)
                    || fastLinkManager.pendingOffers.containsKey(transferId)) {
                return false;
            }

            active = (CacheRef) fastLinkManager.activeLinks.get(identity.address);
            SyncSession existing = (SyncSession) fastLinkManager.pendingSetups.get(identity.address);

            // Three cases. An existing link must still be ready or the send is refused. With no
            // link and no setup, a new setup with a random 8-byte salt is registered and marked
            // offer-sent. With a setup already in progress, the collector joins that setup's list.
            if (active != null) {
                if (!active.channel.isReady()) {
                    return false;
                }
                state.enqueue();
                pending = null;
            } else if (existing == null) {
                byte[] salt = new byte[8];
                fastLinkManager.random.nextBytes(salt);
                pending = new SyncSession(
                        identity.address,
                        peerID,
                        true,
                        salt);
                pending.collectors.add(send);
                fastLinkManager.pendingSetups.put(identity.address, pending);
                state.markOfferSent();
            } else {
                state.enqueue();
                existing.collectors.add(send);
                pending = null;
            }

            // The offer is registered and the link job started before the lock is released; the
            // tasks below are launched outside the lock.
            fastLinkManager.pendingOffers.put(transferId, send);
            fastLinkManager.startLinkJob();
        }

        // Only the first two cases launch work here; a collector joining an existing setup gets no
        // task from this call.
        if (active != null) {
            fastLinkManager.launchTask(new CollectorContinuation(
                    fastLinkManager,
                    active,
                    send,
                    null));
        }
        if (pending != null) {
            fastLinkManager.launchTask(new OfferSendTask(
                    fastLinkManager,
                    pending,
                    send,
                    identity,
                    null));
        }
        return true;
    }

 @Override
	 public Object construct() {
	  Object obj = this.payload;
      switch (this.kind) {
        case 4: {
          Constructor ctor = (Constructor) obj;
            try {
                return ctor.newInstance((Object[]) null);
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelpers.constructorToString(ctor) + "' with no args", e);
            } catch (InvocationTargetException e) {
                // Reports the constructor's own exception as the cause instead of the reflection
                // wrapper.
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelpers.constructorToString(ctor) + "' with no args", e.getCause());
            } catch (IllegalAccessException e) {
              Class accessor = ReflectionHelpers.reflectionAccessor;
              throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", (Throwable)e);
            }
        }
        default: {
          Class clazz = (Class)obj;
         try {
            return UnsafeAllocator.INSTANCE.newInstance(clazz);
         } catch (Exception e) {
            String str = Logger.concat("Unable to create instance of ", clazz, ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");
            throw new RuntimeException(str, (Throwable)e);
         }
        }
        }
	  }
	 
 }
