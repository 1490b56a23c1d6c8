/*
 * Base activity that applies the locale from LocaleManager before resources load and chooses a
 * screen orientation from the device's size. attachBaseContext sets the manager up on first use,
 * or on API 33 and above rebuilds and applies its locale configuration. In every case it then
 * attaches a context wrapped by LocaleManager. onCreate locks small screens to portrait and leaves
 * larger ones free to rotate.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import androidx.activity.ComponentActivity;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocalizedActivity extends ComponentActivity {
    // Runs fully-drawn reports with the next frame of this activity's window (ActivityViewModelProvider).
    public final ReportExecutor reportExecutor = new ReportExecutor(this);

    @Override
    public final void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        LocaleManager localeManager = LocaleManager.INSTANCE;
        // A null cache means the manager has not been set up. It is initialized from the
        // application context when one is available, and the code guards against that call
        // returning null or throwing.
        if (LocaleManager.cache == null) {
            Context initContext = newBase;
            try {
                Context applicationContext = newBase.getApplicationContext();
                if (applicationContext != null) {
                    initContext = applicationContext;
                }
            } catch (Exception unused) {
                // fall back to the given context
            }
            LocaleManager.initialize(initContext);
        } else if (Build.VERSION.SDK_INT >= 33) {
            Context context = LocaleManager.baseContext;
            // Falls back to the incoming context when the manager holds no base context.
            if (context == null) {
                context = newBase;
            }
            LocaleConfig previous = LocaleManager.localeConfig;
            LocaleConfig config = LocaleManager.createConfig(context, previous);
            LocaleManager.localeConfig = config;
            LocaleConfigStore store = LocaleManager.configStore;
            store.apply(config);
        }
        // Runs after either branch, so the activity's resources always come from the wrapped
        // context.
        super.attachBaseContext(LocaleManager.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Lazy lazyVar = DeviceQuirks.INSTANCE;
        WindowManager windowManager = (WindowManager) getSystemService(WindowManager.class);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = null;
        if (!(windowManager == null || (display = windowManager.getDefaultDisplay()) == null)) {
            display.getMetrics(displayMetrics);
        }
        // Size in inches per axis is pixels divided by dots per inch. Example: 1080 by 2400 pixels
        // at 400 dpi gives 2.7 and 6.0 inches and a diagonal of about 6.58, under 7. If no display
        // was found, the metrics stay zero and 0/0 gives NaN, which fails the 7-inch test.
        float f = (float) displayMetrics.widthPixels;
        float f2 = displayMetrics.xdpi;
        float f3 = (float) displayMetrics.heightPixels;
        float f4 = displayMetrics.ydpi;
        // screen diagonal in inches
        float sqrt = (float) Math.sqrt((double) (((f3 / f4) * (f3 / f4)) + ((f / f2) * (f / f2))));
        // Masks out the configuration's screen size class: 3 is large and 4 is extra-large.
        int i = getResources().getConfiguration().screenLayout & 15;
        boolean z = false;
        boolean z2 = i >= 3;
        boolean z3 = i == 4;
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            z = true;
        }
        // Any one of these leaves the orientation unspecified (-1): a diagonal of at least 7
        // inches, a large or extra-large size class, or a smallest width of 600 dp. Otherwise the
        // activity is forced to portrait (1).
        setRequestedOrientation((!(sqrt >= 7.0f) && !z2 && !z3 && !z) ? 1 : -1);
    }
}
