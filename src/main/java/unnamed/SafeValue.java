package unnamed;

import kotlinx.coroutines.channels.ChannelResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hash code follow the wrapped value, and a null value hashes to 0.
 */
// kotlinx.coroutines' ChannelResult as a box: EMPTY is its Failed marker, a Closed value ends the channel.
public final class SafeValue {
    public static final ChannelResult.Failed EMPTY = new ChannelResult.Failed();

    public final Object value;

    public SafeValue(Object obj) {
        value = obj;
    }

    // Maps the empty marker to null and returns any other value unchanged
    public static final Object valueOrNull(Object obj) {
        if (obj instanceof ChannelResult.Failed) {
            return null;
        }
        return obj;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof SafeValue && Intrinsics.areEqual(value, ((SafeValue) other).value);
    }

    @Override
    public final int hashCode() {
        Object obj = value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = value;
        // A TerminalValue prints with its own text, without the Value(...) wrapper.
        if (obj instanceof ChannelResult.Closed) {
            return obj.toString();
        }
        return "Value(" + obj + ")";
    }
}
