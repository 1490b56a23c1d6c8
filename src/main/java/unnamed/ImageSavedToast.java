/*
 * Coroutine body that shows a short toast with the toast_image_saved string from the captured
 * context and finishes without suspending.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.torrara.noghteha.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ImageSavedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public ImageSavedToast(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // invoke builds a fresh instance for the given continuation through create and runs it at
        // once; create does not keep the first argument.
        return ((ImageSavedToast) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageSavedToast(this.$context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons append2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT. makeText needs a thread with a Looper, so this must
        // run on such a thread, for example the main thread.
        Toast.makeText(this.$context, this.$context.getString(R.string.toast_image_saved), 0).show();
        return Unit.INSTANCE;
    }
}
