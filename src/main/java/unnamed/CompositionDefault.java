/*
 * Supplies default values through one lambda type. Each public constant is an instance with its
 * own kind, and get2 switches on that kind to build the value. Some kinds create a fresh value on
 * each call (random ints, UUIDs, a frame clock), and some return fixed values, Unit or null. The
 * rest hand the name of a composition local to a helper, either the androidx noLocalProvidedFor
 * function or CompositionLocals.missingLocal, and return what it gives. get2 reads no field other
 * than kind.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CompositionDefault extends Lambda implements ValueSupplier {
    public static final CompositionDefault RandomIntId = new CompositionDefault(0, 0);
    public static final CompositionDefault RandomUuidString = new CompositionDefault(0, 1);
    public static final CompositionDefault LocalConfiguration = new CompositionDefault(0, 2);
    public static final CompositionDefault LocalContext = new CompositionDefault(0, 3);
    public static final CompositionDefault LocalImageVectorCache = new CompositionDefault(0, 4);
    public static final CompositionDefault LocalResourceIdCache = new CompositionDefault(0, 5);
    public static final CompositionDefault LocalSavedStateRegistryOwner = new CompositionDefault(0, 6);
    public static final CompositionDefault LocalView = new CompositionDefault(0, 7);
    public static final CompositionDefault RandomUuid = new CompositionDefault(0, 8);
    public static final CompositionDefault DefaultTestTag = new CompositionDefault(0, 9);
    public static final CompositionDefault RandomUuidObject = new CompositionDefault(0, 10);
    public static final CompositionDefault FrameClock = new CompositionDefault(0, 11);
    public static final CompositionDefault Passthrough = new CompositionDefault(0, 12);
    public static final CompositionDefault PassthroughB = new CompositionDefault(0, 13);
    public static final CompositionDefault PassthroughC = new CompositionDefault(0, 14);
    public static final CompositionDefault DefaultHighlight = new CompositionDefault(0, 15);
    public static final CompositionDefault NullValue = new CompositionDefault(0, 16);
    public static final CompositionDefault ZeroLongs = new CompositionDefault(0, 17);
    public static final CompositionDefault TrueValue = new CompositionDefault(0, 18);
    public static final CompositionDefault NullValueB = new CompositionDefault(0, 19);
    public static final CompositionDefault NullValueC = new CompositionDefault(0, 20);
    public static final CompositionDefault LocalAutofillManager = new CompositionDefault(0, 21);
    public static final CompositionDefault LocalAutofillTree = new CompositionDefault(0, 22);
    public static final CompositionDefault LocalClipboard = new CompositionDefault(0, 23);
    public static final CompositionDefault LocalClipboardManager = new CompositionDefault(0, 24);
    public static final CompositionDefault TrueFlag = new CompositionDefault(0, 25);
    public static final CompositionDefault LocalDensity = new CompositionDefault(0, 26);
    public static final CompositionDefault LocalFocusManager = new CompositionDefault(0, 27);
    public static final CompositionDefault LocalFontFamilyResolver = new CompositionDefault(0, 28);
    public static final CompositionDefault LocalFontLoader = new CompositionDefault(0, 29);
    /**
     * Chooses the branch in get2. The constants use 0 through 29; 29, like any value not matched
     * by a case, falls to the default branch that names LocalFontLoader.
     */
    public final int kind;

    /**
     * The arity goes to Lambda unchanged; every constant here passes 0, matching the argument-less
     * get2.
     */
    public CompositionDefault(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object get2() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                RandomSource.INSTANCE.getClass();
                // nextInt(2147418112) yields 0..2147418111, and adding 65536 shifts this to
                // 65536..2147483647, so the id is never below 65536 and the sum cannot overflow an
                // int.
                return RandomSource.random.get().nextInt(2147418112) + 65536;
            case 1:
                // Each call returns a new random UUID, as a string here and as a UUID object for
                // kinds 8 and 10.
                return UUID.randomUUID().toString();
            case 2:
                return AndroidCompositionLocals_androidKt.noLocalProvidedFor("LocalConfiguration");
            case 3:
                return AndroidCompositionLocals_androidKt.noLocalProvidedFor("LocalContext");
            case 4:
                return AndroidCompositionLocals_androidKt.noLocalProvidedFor("LocalImageVectorCache");
            case 5:
                return AndroidCompositionLocals_androidKt.noLocalProvidedFor("LocalResourceIdCache");
            case 6:
                return AndroidCompositionLocals_androidKt.noLocalProvidedFor("LocalSavedStateRegistryOwner");
            case 7:
                return AndroidCompositionLocals_androidKt.noLocalProvidedFor("LocalView");
            case 8:
                return UUID.randomUUID();
            case 9:
                return "DEFAULT_TEST_TAG";
            case 10:
                return UUID.randomUUID();
            case 11:
                Object frameClockSource = FrameClockSource.INSTANCE;
                Choreographer choreographer;
                // Choreographer.getInstance is bound to the calling thread's looper, so it is
                // called directly only when that looper is the main one.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    choreographer = Choreographer.getInstance();
                } else {
                    // off the main thread the choreographer is fetched by blocking on the main dispatcher
                    DispatcherSet dispatchers = DispatcherDefaults.INSTANCE;
                    choreographer = (Choreographer) Launcher.runBlocking(MainContext.dispatcher, new FrameBlock(2, null));
                }
                // The handler is always created on the main looper, whichever thread called get2.
                // It is paired with the choreographer in a new FrameClockSource, and that source
                // and its dispatcher go to ComparatorFactory.create.
                Handler createHandler = ByteArrays.createHandler(Looper.getMainLooper());
                FrameClockSource fc = new FrameClockSource(choreographer, createHandler);
                return ComparatorFactory.create(fc, fc.dispatcher);
            case 12:
            case 13:
            case 14:
                // Kinds 12 to 14 share this branch and return the Unit singleton.
                return unit;
            case 15:
                // ColorMath.toColor converts a fixed int, and the result is wrapped in a new
                // ColorWrapper on each call.
                long color = ColorMath.toColor(1308617531);
                return new ColorWrapper(color);
            // Kinds 16, 19 and 20 all return null, so callers cannot tell them apart by value.
            case 16:
                return null;
            case 17:
                // Every long argument is zero; the two trailing int arguments are passed to
                // AppColorsFactory.create as they stand.
                return AppColorsFactory.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, -1, 15);
            case 18:
                return Boolean.TRUE;
            case 19:
                return null;
            case 20:
                return null;
            case 21:
                return CompositionLocals.missingLocal("LocalAutofillManager");
            case 22:
                return CompositionLocals.missingLocal("LocalAutofillTree");
            case 23:
                return CompositionLocals.missingLocal("LocalClipboard");
            case 24:
                return CompositionLocals.missingLocal("LocalClipboardManager");
            case 25:
                return Boolean.TRUE;
            case 26:
                return CompositionLocals.missingLocal("LocalDensity");
            case 27:
                return CompositionLocals.missingLocal("LocalFocusManager");
            case 28:
                return CompositionLocals.missingLocal("LocalFontFamilyResolver");
            default:
                return CompositionLocals.missingLocal("LocalFontLoader");
        }
    }
}
