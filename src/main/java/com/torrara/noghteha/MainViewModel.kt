/*
 * Keeps the onboarding screen's state in eight StateFlows. Each flow is a private
 * MutableStateFlow, and it is exposed read-only through asStateFlow, so only the update methods
 * below can change it. Every update method just replaces the current value. StateFlow compares
 * values for equality, so setting a value equal to the current one sends nothing new to
 * collectors. The methods keep no order between them, and they do not check whether a step change
 * makes sense; the caller chooses every transition.
 */
package com.torrara.noghteha

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.BatteryOptimizationStatus
import unnamed.BluetoothStatus
import unnamed.LocationStatus
import unnamed.OnboardingState

/**
 * MainActivity's onboarding state: the current step, the Bluetooth, location and battery
 * optimization status with a loading flag each, and the error text shown on the error step.
 */
class MainViewModel : ViewModel() {
    /**
     * Starts at CHECKING. A collector receives the current step as soon as it starts collecting,
     * before any update arrives.
     */
    private val _onboardingState = MutableStateFlow(OnboardingState.CHECKING)
    val onboardingState: StateFlow<OnboardingState> = _onboardingState.asStateFlow()

    /**
     * ENABLED is assumed until some caller reports otherwise. Location and battery optimization
     * start from the same default.
     */
    private val _bluetoothStatus = MutableStateFlow(BluetoothStatus.ENABLED)
    val bluetoothStatus: StateFlow<BluetoothStatus> = _bluetoothStatus.asStateFlow()

    private val _locationStatus = MutableStateFlow(LocationStatus.ENABLED)
    val locationStatus: StateFlow<LocationStatus> = _locationStatus.asStateFlow()

    private val _batteryOptimizationStatus = MutableStateFlow(BatteryOptimizationStatus.ENABLED)
    val batteryOptimizationStatus: StateFlow<BatteryOptimizationStatus> = _batteryOptimizationStatus.asStateFlow()

    /**
     * Empty until updateErrorMessage sets it, and it keeps its last text until that method
     * replaces it.
     */
    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage.asStateFlow()

    /**
     * The three loading flags start false and change independently of each other and of the status
     * flows they go with.
     */
    private val _isBluetoothLoading = MutableStateFlow(false)
    val isBluetoothLoading: StateFlow<Boolean> = _isBluetoothLoading.asStateFlow()

    private val _isLocationLoading = MutableStateFlow(false)
    val isLocationLoading: StateFlow<Boolean> = _isLocationLoading.asStateFlow()

    private val _isBatteryOptimizationLoading = MutableStateFlow(false)
    val isBatteryOptimizationLoading: StateFlow<Boolean> = _isBatteryOptimizationLoading.asStateFlow()

    fun updateOnboardingState(state: OnboardingState) {
        _onboardingState.value = state
    }

    fun updateBluetoothStatus(status: BluetoothStatus) {
        _bluetoothStatus.value = status
    }

    fun updateLocationStatus(status: LocationStatus) {
        _locationStatus.value = status
    }

    fun updateBatteryOptimizationStatus(status: BatteryOptimizationStatus) {
        _batteryOptimizationStatus.value = status
    }

    fun updateErrorMessage(message: String) {
        _errorMessage.value = message
    }

    fun updateBluetoothLoading(loading: Boolean) {
        _isBluetoothLoading.value = loading
    }

    fun updateLocationLoading(loading: Boolean) {
        _isLocationLoading.value = loading
    }

    fun updateBatteryOptimizationLoading(loading: Boolean) {
        _isBatteryOptimizationLoading.value = loading
    }
}
