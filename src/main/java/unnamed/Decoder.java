package unnamed;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.node.DelegatableNode;

/**
 * Decodes an InteractionSource into a DelegatableNode. Redeclaring hashCode adds no obligation for implementors.
 */
public interface Decoder extends Indication {
    DelegatableNode decode(InteractionSource channel);

    @Override
    int hashCode();
}
