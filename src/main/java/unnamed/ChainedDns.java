/*
 * Falls back across okhttp resolvers in list order. Each exception a resolver throws is added as a
 * suppressed cause to one UnknownHostException, and that exception is thrown once the list is used
 * up.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import okhttp3.Dns;

/**
 * Asks each resolver in order and returns the first non-empty answer; fails only when all fail.
 */
public final class ChainedDns implements Dns {
    public final List<? extends Dns> resolvers;

    public ChainedDns(List<? extends Dns> resolvers) {
        this.resolvers = resolvers;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        UnknownHostException failure = new UnknownHostException("No resolver could resolve " + hostname);
        for (Dns resolver : this.resolvers) {
            try {
                List<InetAddress> result = resolver.lookup(hostname);
                // An empty answer moves on to the next resolver without being recorded. If the
                // list is empty, or every resolver answers empty, the thrown exception has no
                // suppressed causes.
                if (!result.isEmpty()) {
                    return result;
                }
            } catch (Exception e) {
                failure.addSuppressed(e);
            }
        }
        throw failure;
    }
}
