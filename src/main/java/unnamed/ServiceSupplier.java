package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function0;

/**
 * MeshService's lazy initializers, chosen by {@code kind}; each builds (or reads) one component
 * of the service on first use.
 */
public final class ServiceSupplier implements Function0<Object> {
    public final MeshService service;
    public final int kind;

    public ServiceSupplier(MeshService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        MeshService service = this.service;
        Context context = service.context;
        switch (kind) {
            case 0: {
                // The current ephemeral ID, or null while rotation is off.
                EphemeralIdentity identity = service.getEphemeralIdManager();
                return identity.isRotationEnabled() ? identity.getPeerId() : null;
            }
            case 1:
                return new EphemeralIdentity(context);
            case 2: {
                // The static peer ID: the first 8 bytes of the SHA-256 of our Noise static key.
                byte[] staticKey = service.getNoiseService().getStaticPublicKey();
                if (staticKey == null) {
                    throw new IllegalStateException("No Noise static key");
                }
                return PeerIdentityCache.computePeerID(staticKey);
            }
            case 3:
                return service.getNoiseService().getIdentityFingerprint();
            case 4:
                return new PeerManager(context);
            case 5:
                // The packet security (own packets, repeats, signatures).
                return new PacketValidator(service.getNoiseService(), service.getStaticPeerId());
            case 7: {
                // The store-and-forward cache of packets for peers out of reach; favorites are
                // kept longer, so it asks the service's callbacks who is a favorite.
                MessageCache cache = new MessageCache();
                cache.favoritesSource = service.peerCallbacks;
                return cache;
            }
            case 6:
                // The foreground manager's peer count.
                return service.getPeerManager().getActivePeers().size();
            case 8:
                return new PeerRegistry(service.getStaticPeerId());
            case 9:
                // The BLE transport, reporting to the service's transport callbacks.
                return new BluetoothTransport(context, service.getStaticPeerId(), service.transportCallbacks);
            case 10:
                // The packet processor, on its own IO scope (startServices renews it if cancelled).
                return new SessionManager(service.getStaticPeerId(), PD.e(ky.f, ky.f));
            case 11:
                return context.getSharedPreferences("noghteha_mesh_announcement_state", Context.MODE_PRIVATE);
            case 12:
                return new TransferTracker(FragmentStats.getInstance());
            case 13:
                return new PeerScanner();
            case 14: {
                // The Noise service over the app's single HandshakeManager (from DI).
                HandshakeManager handshakes = service.handshakeManager;
                if (handshakes == null) {
                    throw new IllegalStateException("MeshService was built without the app's HandshakeManager");
                }
                return new EncryptionHandler(context, handshakes);
            }
            case 15:
                // The BLE fast link (L2CAP over the default adapter).
                return FastLinkManager.create(service);
            default:
                throw new IllegalArgumentException("Unknown service component " + kind);
        }
    }
}
