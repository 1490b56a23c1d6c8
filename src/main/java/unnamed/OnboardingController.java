package unnamed;

import android.content.Context;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Holds a receiver. With the application as receiver it is the component supplier handed to
 * ApplicationComponentManager, building the singleton component from the application context;
 * onboarding callbacks hold the main activity in it (the onboarding screens call the request
 * steps below, which the activity carries out through its status managers).
 */
public final class OnboardingController implements ComponentSupplier {
    public final Object receiver;

    public OnboardingController(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object get() {
        return new ApplicationComponent(new ApplicationContextModule((Context) this.receiver));
    }

    /** Onboarding role: asks the system to turn location services on. */
    public final void requestLocation() {
        ((Steps) this.receiver).requestLocation();
    }

    /** Onboarding role: asks the system to exempt the app from battery optimization. */
    public final void requestBatteryOptimizationExemption() {
        ((Steps) this.receiver).requestBatteryOptimizationExemption();
    }

    /** The request steps of the activity held as receiver in the onboarding role. */
    public interface Steps {
        void requestLocation();

        void requestBatteryOptimizationExemption();
    }
}
