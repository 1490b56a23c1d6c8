/*
 * Supplies one of many unrelated values or side effects, chosen by the kind fixed at construction.
 * get2 switches on that kind to toggle ModeSwitch, create fresh initial state objects, or handle
 * the pending value held by AppInitializer2. Other kinds decide a start condition, read the clock,
 * test device traits from Build, or look up SQLiteDatabase methods by reflection. Nothing is
 * cached here, so every call evaluates its case again and reads current values.
 */
package unnamed;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.Build;
import android.os.CancellationSignal;
import androidx.compose.runtime.MutableState;

import com.torrara.noghteha.ui.ChatViewModel;

import java.lang.reflect.Method;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class KindValueSupplier implements ValueSupplier {
    /**
     * Kinds 0 to 28 each have their own case; any other value falls to the default holder lookup.
     */
    public final int kind;

    public KindValueSupplier(int i) {
        this.kind = i;
    }

    @Override // unnamed.ValueSupplier
    public final Object get2() {
        Object result = null;
        boolean flag = false;
        switch (this.kind) {
            case 0: {
                ModeSwitch modeSwitch = ModeSwitch.INSTANCE;
                ModeSwitch.setEnabled(false);
                return Unit.INSTANCE;
            }
            case 1: {
                ModeSwitch modeSwitch = ModeSwitch.INSTANCE;
                ModeSwitch.setEnabled(true);
                return Unit.INSTANCE;
            }
            case 2:
                return new InitialValue();
            case 3:
                // Any exception from obtain leaves result null, so callers must accept null.
                try {
                    result = LazyProvider.shared.obtain();
                } catch (Exception e) {
                }
                return result;
            case 4:
                return new InitialState();
            case 5: {
                MutableState pendingValue = AppInitializer2.pendingValue;
                // Acts only while a pending value exists. The value is cleared first, then
                // AppInitializer is launched on AppInitializer2.scope if an application has been
                // set.
                if (pendingValue.getValue() != null) {
                    pendingValue.setValue(null);
                    Application application = AppInitializer2.application;
                    if (application != null) {
                        Launcher.launch(AppInitializer2.scope, null, null, new AppInitializer(application, null), 3);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                AppInitializer2 instance = AppInitializer2.INSTANCE;
                MutableState pendingValue = AppInitializer2.pendingValue;
                String str = (String) pendingValue.getValue();
                if (str != null) {
                    // Outside the BALANCED priority the pending value is dropped; otherwise the
                    // request is marked as user-made and the value applied.
                    if (Child.priority.getValue() != NetworkPriority.BALANCED) {
                        pendingValue.setValue(null);
                    } else {
                        AppInitializer2.userRequested = true;
                        AppInitializer2.applyValue(str);
                    }
                }
                return Unit.INSTANCE;
            }
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return ChatViewModel.initialState();
            case 10: {
                AppInitializer2 instance = AppInitializer2.INSTANCE;
                // running starts true, so if isRunning throws, the case returns false without
                // reading any saved state.
                boolean running = true;
                try {
                    running = AppInitializer2.isRunning();
                } catch (Exception e) {
                }
                if (!running) {
                    ConnectionMode savedMode = (ConnectionMode) Child.savedMode.getValue();
                    NetworkPriority priority = (NetworkPriority) Child.priority.getValue();
                    boolean userRequested = AppInitializer2.userRequested;
                    Checks.checkNotNull(savedMode, "savedMode");
                    Checks.checkNotNull(priority, "priority");
                    // The decision goes by priority ordinal: 0 gives true only when savedMode is
                    // OFF, 1 when savedMode is OFF or the user requested it, 2 always, 3 never,
                    // and any other ordinal throws. Example: ordinal 1, savedMode not OFF and
                    // userRequested true give true.
                    int ordinal = priority.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    throw new NoWhenBranchMatchedException();
                                }
                            } else {
                                flag = true;
                            }
                        } else if (savedMode == ConnectionMode.OFF || userRequested) {
                            flag = true;
                        }
                    } else if (savedMode == ConnectionMode.OFF) {
                        flag = true;
                    }
                }
                return flag;
            }
            case 11:
                // Cases 11, 12, 25 and 26 each return the current wall-clock time in milliseconds,
                // boxed as a Long.
                return System.currentTimeMillis();
            case 12:
                return System.currentTimeMillis();
            case 13:
                // Device cases compare Build.MANUFACTURER, and in later cases also Build.BRAND,
                // against fixed names through textEquals.
                return Boolean.valueOf(StringUtils.textEquals(Build.MANUFACTURER, "samsung", true));
            case 14:
                // True on API level 35 or higher; case 24 uses level 34.
                return Boolean.valueOf(Build.VERSION.SDK_INT >= 35);
            case 15:
                // Cases 15 and 16 need both a device test and the featureEnabled state; case 17
                // needs only the device test.
                return Boolean.valueOf(DeviceQuirks.isPrimaryDevice() && ((Boolean) DeviceQuirks.featureEnabled.getValue()).booleanValue());
            case 16:
                return Boolean.valueOf(DeviceQuirks.isSecondaryDevice() && ((Boolean) DeviceQuirks.featureEnabled.getValue()).booleanValue());
            case 17:
                return Boolean.valueOf(DeviceQuirks.isPrimaryDevice());
            case 18: {
                String manufacturer = Build.MANUFACTURER;
                // True if either the manufacturer or the brand matches any one of the listed
                // names.
                return Boolean.valueOf(StringUtils.textEquals(manufacturer, "Xiaomi", true) || StringUtils.textEquals(manufacturer, "Redmi", true) || StringUtils.textEquals(manufacturer, "POCO", true) || StringUtils.textEquals(Build.BRAND, "Xiaomi", true) || StringUtils.textEquals(Build.BRAND, "Redmi", true) || StringUtils.textEquals(Build.BRAND, "POCO", true));
            }
            case 19: {
                String manufacturer = Build.MANUFACTURER;
                return Boolean.valueOf(StringUtils.textEquals(manufacturer, "OPPO", true) || StringUtils.textEquals(manufacturer, "Realme", true) || StringUtils.textEquals(Build.BRAND, "OPPO", true) || StringUtils.textEquals(Build.BRAND, "Realme", true));
            }
            case 20:
                return Boolean.valueOf(StringUtils.textEquals(Build.MANUFACTURER, "vivo", true) || StringUtils.textEquals(Build.BRAND, "vivo", true));
            case 21:
                return Boolean.valueOf(StringUtils.textEquals(Build.MANUFACTURER, "OnePlus", true) || StringUtils.textEquals(Build.BRAND, "OnePlus", true));
            case 22:
                return Boolean.valueOf(DeviceQuirks.isPrimaryDevice() || DeviceQuirks.isSecondaryDevice());
            case 23:
                // True if the primary-device test or any of the three extra state checks holds.
                return Boolean.valueOf(DeviceQuirks.isPrimaryDevice() || ((Boolean) DeviceQuirks.firstExtraCheck.getValue()).booleanValue() || ((Boolean) DeviceQuirks.secondExtraCheck.getValue()).booleanValue() || ((Boolean) DeviceQuirks.thirdExtraCheck.getValue()).booleanValue());
            case 24:
                return Boolean.valueOf(Build.VERSION.SDK_INT >= 34);
            case 25:
                return System.currentTimeMillis();
            case 26:
                return System.currentTimeMillis();
            case 27:
                try {
                    // Looks up the non-public getThreadSession method and makes it accessible; any
                    // Throwable, including a missing method, yields null.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable e) {
                    return null;
                }
            case 28:
                try {
                    // Reads the method held lazily in SessionReflection. On that method's return
                    // type it finds beginTransaction taking int, SQLiteTransactionListener, int
                    // and CancellationSignal. A null at any step, or any Throwable, gives null.
                    Method method = (Method) ((LazyRef) SessionReflection.getThreadSessionMethod).getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            return returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                        return null;
                    }
                    return null;
                } catch (Throwable e) {
                    return null;
                }
            default:
                return (SessionHolder2) SessionHolderProvider.lazyHolder.getValue();
        }
    }
}
