package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.aware.WifiAwareNetworkInfo;
import android.os.Build;

import java.net.Inet6Address;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Network callback for a single Wi-Fi Aware peer. Handles link events and initiates TCP
 * connections based on deterministic role assignment (the side with the lower ID dials).
 */
public final class WifiAwareNetworkCallback extends ConnectivityManager.NetworkCallback {
   /**
    * Zero-based attempt number. onUnavailable retries only while attempt + 1 < 3, so at most three
    * network requests are made per peer.
    */
   public final int attempt;
   // Identity
   public final AwarePeer peer;

   // References
   public final WifiAwareConnector session;
   /**
    * Flipped once by the first usable capabilities update, so later updates for the same network
    * never start a second dial.
    */
   public final AtomicBoolean ready = new AtomicBoolean(false);

   public WifiAwareNetworkCallback(final int attempt, final AwarePeer peer,
                                   final WifiAwareConnector session) {
      this.peer = peer;
      this.session = session;
      this.attempt = attempt;
   }

   @Override
   public final void onAvailable(final Network network) {
      NullChecks.checkNotNullParameter(network, "network");

      Strings2.logAppended(new StringBuilder("Network available for peer: "), this.peer.peerId, "msg");
   }

   @Override
   public final void onCapabilitiesChanged(final Network network,
                                           final NetworkCapabilities networkCapabilities) {
      NullChecks.checkNotNullParameter(network, "network");
      NullChecks.checkNotNullParameter(networkCapabilities, "networkCapabilities");
      // The link for this peer has already been handled
      if (ready.get()) {
         return;
      }

      WifiAwareNetworkInfo info = null;
      // getTransportInfo exists only from API 29. On older releases info stays null and no link is
      // set up here.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         final TransportInfo transportInfo = networkCapabilities.getTransportInfo();
         if (transportInfo instanceof WifiAwareNetworkInfo) {
            info = (WifiAwareNetworkInfo) transportInfo;
         }
      }
      if (info != null) {
         final Inet6Address peerIpv6Addr = info.getPeerIpv6Addr();
         final String addr = String.valueOf(peerIpv6Addr);
         final int port = this.peer.port;

         NullChecks.checkNotNullParameter("Peer IPv6: " + addr + ", Port: " + port, "msg");

         // Without a positive port or a peer address, ready stays false, so a later capabilities
         // update can still set up the link.
         if (this.peer.port > 0 && peerIpv6Addr != null) {
            // Ensure this callback actually triggers the link for this attempt
            if (ready.compareAndSet(false, true)) {
               // --- ROLE LOGIC ---
               // To keep both devices from dialing each other at the same time,
               // roles are fixed by ID:
               // The side with the LEXICOGRAPHICALLY HIGHER ID waits for the incoming TCP connection.
               // The side with the LOWER ID dials.

               final boolean weAreHigher = this.session.peerId.compareTo(this.peer.peerId) > 0;

               // Equal IDs do not count as higher, so in that case this side dials.
               if (weAreHigher) {
                  Logger.logTriple("NDP established with ", this.peer.peerId, " \u2014 waiting for incoming TCP (we are higher ID)", "msg");
                  // We wait for the TCP handshake from the peer
               } else {
                  // --- TCP DIAL-BACK ---
                  Launcher.launch(this.session.getScope(), null, null, new PeerConnectTask(network, peerIpv6Addr, this.peer.port, this.peer, this.session, null), 3);
               }
            }
         }
      }
   }


   @Override
   public final void onLost(final Network network) {
      NullChecks.checkNotNullParameter(network, "network");

      final String peerId = this.peer.peerId;

      Strings2.logAppended(new StringBuilder("Network lost for peer: "), peerId, "msg");

      final WifiAwareConnector connector = this.session;

      connector.unregisterCallback(peerId);
      connector.removePeer(peerId);

      // If no connection is open, the peer id goes to the debug log instead.
      final PeerConnection connection = connector.connectedPeers.get(peerId);
      if (connection != null) {
         connection.close();
      } else {
         if (connector.debugLog != null) {
            connector.debugLog.record(peerId);
         }
      }
   }

   @Override
   public final void onUnavailable() {
      final AwarePeer peer = this.peer;
      // One-based for the log. Attempt 2 gives 3, which fails the retry check and removes the
      // peer.
      final int nextAttempt = attempt + 1;
      final String peerId = peer.peerId;

      NullChecks.checkNotNullParameter("Network unavailable for peer: " + peerId + " (attempt " + nextAttempt + "/3)", "msg");

      final WifiAwareConnector connector = this.session;

      // remove the link/callback immediately
      connector.networkCallbacks.remove(peerId);

      // Retry if we haven't hit the limit and the connector is still started
      if (nextAttempt < 3 && connector.started.get()) {
         Launcher.launch(connector.getScope(), null, null, new DelayedPostTask(attempt, connector, peer, null), 3);
      } else {
         connector.removePeer(peerId);
      }
   }
}
