package unnamed;

import java.util.concurrent.CancellationException;

public final class ResultCancellationException extends CancellationException {
    public final int code;
    public final CancelPayload value;

    /**
     * Carries an int code and a payload. No message is set.
     */
    public ResultCancellationException(int i, CancelPayload _value) {
        this.code = i;
        this.value = _value;
    }
}
