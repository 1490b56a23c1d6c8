/*
 * Record for one subscription: an id, a NostrFilter, a handler function, an optional set of target
 * relay URLs, a creation time, an optional origin geohash, a mutable last-event time and a
 * persistent flag. equals, hashCode and toString cover every field, including the handler and the
 * mutable lastEventReceivedAt.
 */
package unnamed;

import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionInfo {
    public final String id;
    public final NostrFilter filter;
    public final Function1 handler;
    public final Set targetRelayUrls;
    public final long createdAt;
    public final String originGeohash;
    /**
     * The only non-final field. It takes part in equals and hashCode, so updating it changes both
     * results.
     */
    public long lastEventReceivedAt;
    public final boolean persistent;

    /**
     * id, filter and handler must be non-null, and the checks throw at once otherwise.
     * targetRelayUrls and originGeohash may be null.
     */
    public SubscriptionInfo(String id, NostrFilter filter, Function1 handler, Set targetRelayUrls, long createdAt, String originGeohash, long lastEventReceivedAt, boolean persistent) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.id = id;
        this.filter = filter;
        this.handler = handler;
        this.targetRelayUrls = targetRelayUrls;
        this.createdAt = createdAt;
        this.originGeohash = originGeohash;
        this.lastEventReceivedAt = lastEventReceivedAt;
        this.persistent = persistent;
    }

    public final NostrFilter getFilter() {
        return this.filter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionInfo)) {
            return false;
        }
        SubscriptionInfo other = (SubscriptionInfo) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filter, other.filter)) {
            return false;
        }
        // Handlers are compared with their own equals. Two records that differ only in handler
        // instances are unequal unless those instances define equality between them.
        if (!Intrinsics.areEqual(this.handler, other.handler)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetRelayUrls, other.targetRelayUrls)) {
            return false;
        }
        if (this.createdAt != other.createdAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originGeohash, other.originGeohash)) {
            return false;
        }
        if (this.lastEventReceivedAt != other.lastEventReceivedAt) {
            return false;
        }
        return this.persistent == other.persistent;
    }

    @Override
    public final int hashCode() {
        // Chains with the multiplier 31 in field order: id, filter, handler, relay set, createdAt,
        // geohash, lastEventReceivedAt, persistent. A null set or geohash adds 0, and the two long
        // fields go through Logger.addHash.
        int hashCode = (this.handler.hashCode() + ((this.filter.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31;
        Set set = this.targetRelayUrls;
        String str = this.originGeohash;
        return Boolean.hashCode(this.persistent) + Logger.addHash(this.lastEventReceivedAt, (Logger.addHash(this.createdAt, (hashCode + (set == null ? 0 : set.hashCode())) * 31, 31) + (str != null ? str.hashCode() : 0)) * 31, 31);
    }

    @Override
    public final String toString() {
        String id = this.id;
        NostrFilter filter = this.filter;
        Function1 handler = this.handler;
        Set set = this.targetRelayUrls;
        long createdAt = this.createdAt;
        String geohash = this.originGeohash;
        long lastEventAt = this.lastEventReceivedAt;
        boolean persistent = this.persistent;
        // The filter, handler and relay set print through their own toString, so the output
        // depends on those types.
        return "SubscriptionInfo(id=" + id + ", filter=" + filter + ", handler=" + handler + ", targetRelayUrls=" + set + ", createdAt=" + createdAt + ", originGeohash=" + geohash + ", lastEventReceivedAt=" + lastEventAt + ", persistent=" + persistent + ")";
    }
}
