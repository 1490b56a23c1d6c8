package unnamed;

import android.app.Application;
import android.widget.Toast;

public final class ShowToastJob extends ArityLambda implements cM {
    public final Application application;
    public final String message;

    public ShowToastJob(Application application, String str, At continuation) {
        super(2, continuation);
        this.application = application;
        this.message = str;
    }

    @Override
    public final At create(Object obj, At continuation) {
        return new ShowToastJob(this.application, this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowToastJob job = (ShowToastJob) create((Handleable) obj, (At) obj2);
        PN0 unit = PN0.b;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cu suspended = Cu.COROUTINE_SUSPENDED;
        bX.is(obj);
        // Duration 1 is Toast.LENGTH_LONG. Toast.makeText needs a thread with a Looper, so this
        // must run on one, such as the main thread.
        Toast.makeText(this.application, this.message, 1).show();
        return PN0.b;
    }
}
