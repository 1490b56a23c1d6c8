/*
 * Coroutine body that shows a short Toast with the R.string.toast_failed_to_save_image text for
 * the stored Context. invoke builds a fresh copy bound to the given continuation and runs its body
 * at once, and that body never suspends.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.torrara.noghteha.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveImageFailedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public SaveImageFailedToast(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveImageFailedToast(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveImageFailedToast task = (SaveImageFailedToast) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before any Toast is made, while the normal
        // Unit input passes through; the duration 0 is Toast.LENGTH_SHORT.
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = this.context;
        Toast.makeText(context, context.getString(R.string.toast_failed_to_save_image), 0).show();
        return Unit.INSTANCE;
    }
}
