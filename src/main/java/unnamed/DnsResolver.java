package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import okhttp3.Dns;

/**
 * Resolver of the relay clients. Built on another resolver it hands every lookup on to it (the
 * system resolver or the DNS-over-HTTPS chain); built on a host and its addresses it answers for
 * that host only, so a DNS-over-HTTPS endpoint is reached without resolving its own name.
 */
public final class DnsResolver implements Dns {
    public static final DnsResolver SYSTEM = new DnsResolver(Dns.SYSTEM);

    public final Dns delegate;
    public final String host;
    public final List<InetAddress> addresses;

    public DnsResolver(Dns delegate) {
        this.delegate = delegate;
        this.host = null;
        this.addresses = null;
    }

    public DnsResolver(String host, List<InetAddress> addresses) {
        this.delegate = null;
        this.host = host;
        this.addresses = addresses;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (this.delegate != null) {
            return this.delegate.lookup(hostname);
        }
        // Any other name is refused rather than sent to the system resolver.
        if (!this.host.equalsIgnoreCase(hostname)) {
            throw new UnknownHostException("DnsResolver called for " + hostname + " instead of " + this.host);
        }
        return this.addresses;
    }
}
