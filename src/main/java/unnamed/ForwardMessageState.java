/*
 * Screen state that carries one message to forward. Equality and hash use only that message, so
 * two states holding equal messages compare equal.
 */
package unnamed;

import com.torrara.noghteha.model.NoghtehaMessage;

public final class ForwardMessageState extends ChatScreenState {
    public final NoghtehaMessage message;

    public ForwardMessageState(NoghtehaMessage noghtehaMessage) {
        hT.s(noghtehaMessage, "message");
        this.message = noghtehaMessage;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForwardMessageState)) {
            return false;
        }
        return hT.m(this.message, ((ForwardMessageState) obj).message);
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        // The printed label is ShowingForwardMessage rather than the class name.
        return "ShowingForwardMessage(message=" + this.message + ")";
    }
}
