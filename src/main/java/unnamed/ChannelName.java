/*
 * Immutable value object wrapping a non-null channel name. Equality and hash code come from that
 * string alone, so two instances with the same name act as the same map key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelName extends ChannelBase {
    public final String channelName;

    public ChannelName(String str) {
        Intrinsics.checkNotNullParameter(str, "channelName");
        this.channelName = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelName)) {
            return false;
        }
        ChannelName channelName = (ChannelName) obj;
        return Intrinsics.areEqual(this.channelName, channelName.channelName);
    }

    @Override
    public final int hashCode() {
        return this.channelName.hashCode();
    }

    @Override
    public final String toString() {
        // For the name alerts this yields Channel(channelName=alerts).
        return Strings2.concat(new StringBuilder("Channel(channelName="), this.channelName, ")");
    }
}
