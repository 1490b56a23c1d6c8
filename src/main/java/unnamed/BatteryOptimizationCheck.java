package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine block that copies the saved "skipped" choice into the shared battery-optimization
 * state.
 */
public final class BatteryOptimizationCheck extends SuspendLambda implements TwoArgFunction {
    public final Context $context;

    public BatteryOptimizationCheck(Context context, SuspendContinuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new BatteryOptimizationCheck(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object handleable, Object continuation) {
        // A fresh instance is made for each call, so every run has its own continuation.
        BatteryOptimizationCheck check = (BatteryOptimizationCheck) create((Handleable) handleable, (SuspendContinuation) continuation);
        Unit unit = Unit.INSTANCE;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        MutableStateHolder stateHolder = BatteryOptimizationStatus.state;
        Context context = this.$context;
        NullChecks.checkParameter(context, "context");
        // Mode 0 is private mode. A missing key reads as false, meaning not skipped.
        boolean skipped = context.getSharedPreferences("noghteha_settings", 0).getBoolean("battery_optimization_skipped", false);
        MutableStateHolder stateHolder2 = BatteryOptimizationStatus.state;
        Boolean value = skipped;
        stateHolder2.getClass();
        // The block never suspends and always finishes after this write.
        stateHolder2.update(null, value);
        return Unit.INSTANCE;
    }
}
