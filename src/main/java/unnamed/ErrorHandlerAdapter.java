/*
 * Adapts a Job2 owner as an error handler: cancellation forwards the cause to k().on, failures
 * pass k() to owner.y, and isHandled always answers true.
 */
package unnamed;

public final class ErrorHandlerAdapter extends BaseErrorHandler implements TaskJob {
    public final Job2 owner;

    public ErrorHandlerAdapter(Job2 job2) {
        this.owner = job2;
    }

    @Override
    public final boolean cancelWithCause(Throwable th) {
        return k().on(th);
    }

    @Override
    public final boolean isHandled() {
        return true;
    }

    @Override
    public final void onFailure(Throwable th) {
        Job2 jobK = k();
        this.owner.y(jobK);
    }
}
