/*
 * A single Function1 class serves six UI callbacks chosen by kind, casting the four stored objects
 * differently for each one. The two constructors fill the fields in different orders. The first
 * stores its String as data. The second takes its second argument as data and its third and fourth
 * as state and callback. Kinds 0 to 4 return Unit. The last kind runs as a lifecycle-resume effect
 * that refreshes three MutableStates and returns a DisposableResult.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;

import com.torrara.noghteha.ui.ChatViewModel;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.focus.FocusStateImpl;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class UiActionLambda implements Function1 {
    public final int kind;
    public final Object scope;
    public final Object state;
    public final Object callback;
    public final Object data;

    public UiActionLambda(CoroutineScope coroutineScope, Object obj, Object obj2, String str, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.state = obj;
        this.callback = obj2;
        this.data = str;
    }

    @Override
    public final Object invoke(Object obj) {
        PowerManager pm = null;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.callback;
        Object obj3 = this.state;
        Object obj4 = this.data;
        Object obj5 = this.scope;
        switch (this.kind) {
            case 0: {
                String newPassword = (String) obj;
                Intrinsics.checkNotNullParameter(newPassword, "newPassword");
                PasswordChange pc = (PasswordChange) obj5;
                // The old password comes from the pending PasswordChange in scope if there is one,
                // otherwise from data; if both are null, nothing is submitted.
                String b1 = pc != null ? pc.oldPassword : (String) obj4;
                ((ChatViewModel) obj3).clearChannelPasswordError();
                if (b1 != null) {
                    PasswordChange ql1 = new PasswordChange(b1, newPassword);
                    ((Function1) obj2).invoke(ql1);
                }
                break;
            }
            case 1: {
                Uri uri = (Uri) obj;
                MutableState b1 = (MutableState) obj3;
                byte[] value = (byte[]) b1.getValue();
                // The pending bytes are taken and the state cleared before the null check, so a
                // cancelled pick with a null uri still drops them.
                b1.setValue(null);
                if (uri != null) {
                    Context context = (Context) obj2;
                    String s = (String) obj4;
                    SaveImageCoroutine h1 = new SaveImageCoroutine(context, uri, value, s, null);
                    // Saving runs in a launched SaveImageCoroutine with the context, uri, bytes
                    // and data string.
                    Launcher.launch((CoroutineScope) obj5, null, null, h1, 3);
                }
                break;
            }
            case 2: {
                Uri uri = (Uri) obj;
                if (uri != null) {
                    CoroutineDispatcher b1 = Dispatchers.b;
                    DefaultIoScheduler f1 = DefaultIoScheduler.INSTANCE;
                    Function1 m = (Function1) obj2;
                    String s = (String) obj4;
                    Context context = (Context) obj3;
                    ImageDownscaleTask mq = new ImageDownscaleTask(context, uri, m, s, null);
                    // A null uri does nothing; otherwise ImageDownscaleTask is launched with
                    // DefaultIoScheduler as its context and gets the callback and data string.
                    Launcher.launch((CoroutineScope) obj5, f1, null, mq, 2);
                }
                break;
            }
            case 3: {
                FocusState focusState = (FocusState) obj;
                Intrinsics.checkNotNullParameter(focusState, "focusState");
                FocusStateImpl focusStateImpl = (FocusStateImpl) focusState;
                Boolean bValueOf = Boolean.valueOf(focusStateImpl.isFocused());
                ((MutableState) obj4).setValue(bValueOf);
                if (focusStateImpl.isFocused()) {
                    SheetConfig sheetConfig = (SheetConfig) obj3;
                    ConnectionScope mx = (ConnectionScope) obj2;
                    SheetStateCollector c = new SheetStateCollector(sheetConfig, mx, null);
                    Launcher.launch((CoroutineScope) obj5, null, null, c, 3);
                }
                break;
            }
            case 4: {
                BackStackEntry2 entry = (BackStackEntry2) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                ((FlagHolder) obj5).value = true;
                EmptyList c = EmptyList.INSTANCE;
                ((NavigationController) obj4).navigate((BackStackEntryState) obj3, (Bundle) obj2, entry, c);
                break;
            }
            default: {
                // Requires a non-null resume-effect receiver; the receiver itself is not otherwise
                // used.
                Intrinsics.checkNotNullParameter((LifecycleOwnerScope) obj, "$this$LifecycleResumeEffect");
                Context context2 = (Context) obj5;
                NotificationSender notificationSender = new NotificationSender(context2);
                // Whether notifications are enabled goes into the data state each time the effect
                // runs.
                Boolean boolAreNotificationsEnabled = notificationSender.notificationManager.areNotificationsEnabled();
                ((MutableState) obj4).setValue(boolAreNotificationsEnabled);
                // Stays false if the power service is missing, is not a PowerManager, or the query
                // throws; the throwing case is logged as a warning.
                boolean isIgnoringBatteryOptimizations = false;
                try {
                    Object systemService = context2.getSystemService("power");
                    if (systemService instanceof PowerManager) {
                        pm = (PowerManager) systemService;
                    }
                    if (pm != null) {
                        isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(context2.getPackageName());
                    }
                } catch (Exception e) {
                    Logger.warn("Battery optimization state unavailable: ", e.getMessage(), "msg");
                }
                Boolean boolValueOf2 = Boolean.valueOf(isIgnoringBatteryOptimizations);
                ((MutableState) obj3).setValue(boolValueOf2);
                // The current screen state from AppUtils goes into the callback state.
                ScreenState az = AppUtils.getCurrent(context2);
                ((MutableState) obj2).setValue(az);
                // A DisposableResult is returned to the resume effect.
                return new DisposableResult();
            }
        }
        return unit;
    }

    public UiActionLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.scope = obj;
        this.data = obj2;
        this.state = obj3;
        this.callback = obj4;
    }
}
