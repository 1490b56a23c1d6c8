package unnamed;

import androidx.compose.animation.core.AnimationState;
import java.util.concurrent.CancellationException;

// Lazy layouts' ItemFoundInScroll: ends the scroll animation once the item is found, with its offset and
// the running animation.
public final class ResultCancellationException extends CancellationException {
    public final int code;
    public final AnimationState value;

    /**
     * Carries an int code and a payload. No message is set.
     */
    public ResultCancellationException(int i, AnimationState _value) {
        this.code = i;
        this.value = _value;
    }
}
