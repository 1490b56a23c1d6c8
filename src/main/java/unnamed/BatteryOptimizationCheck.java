/*
 * Coroutine body that reads the saved battery optimization skip flag and publishes it to the
 * shared BatteryOptimizationStatus.state flow. invoke builds a fresh instance through create for
 * the given continuation and runs invokeSuspend at once with Unit. The body never suspends, so
 * invoke always returns Unit.
 */
package unnamed;

import android.content.Context;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BatteryOptimizationCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public BatteryOptimizationCheck(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BatteryOptimizationCheck(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object handleable, Object continuation) {
        BatteryOptimizationCheck check = (BatteryOptimizationCheck) create(handleable, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any preference is
        // read.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow stateHolder = BatteryOptimizationStatus.state;
        Context context = this.$context;
        NullChecks.checkParameter(context, "context");
        // Mode 0 opens a private preference file, and a missing key reads as false, so a fresh
        // install publishes false.
        boolean skipped = context.getSharedPreferences("noghteha_settings", 0).getBoolean("battery_optimization_skipped", false);
        MutableStateFlow stateHolder2 = BatteryOptimizationStatus.state;
        Boolean value = skipped;
        stateHolder2.getClass();
        stateHolder2.setValue(value);
        return Unit.INSTANCE;
    }
}
