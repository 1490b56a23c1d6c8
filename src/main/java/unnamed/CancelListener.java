package unnamed;

/**
 * Called when the owning job or continuation is cancelled; cause is the cancellation reason,
 * or null.
 */
public interface CancelListener {
    void onCancel(Throwable cause);
}
