package unnamed;

import android.view.View;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.core.view.ViewCompat;
import androidx.core.view.autofill.AutofillIdCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

// Static holder: Compose snapshot non-observable switching, Okio buffering, ViewCompat's autofill id
// and an int value-class equality.
public final class IntUtils {
    private IntUtils() {
    }

    // Value-class equality on the wrapped ints.
    public static boolean isEqual(int first, int second) {
        return first == second;
    }

    public static BufferedSource asSource(Source source) {
        return Okio.buffer(source);
    }

    public static BufferedSource buffered(Source source) {
        return Okio.buffer(source);
    }

    public static AutofillIdCompat getAutofillId(View view) {
        return ViewCompat.getAutofillId(view);
    }

    // Snapshot.withoutReadObservation: current() and enter(current) before the block, exit or restore
    // (current, entered, current's read observer) after it.
    public static Snapshot current() {
        return Snapshot.Companion.getCurrentThreadSnapshot();
    }

    public static Snapshot enter(Snapshot previous) {
        return Snapshot.Companion.makeCurrentNonObservable(previous);
    }

    public static void exit(Snapshot previous, Snapshot nonObservable, Function1<Object, Unit> observer) {
        Snapshot.Companion.restoreNonObservable(previous, nonObservable, observer);
    }

    public static void restore(Snapshot previous, Snapshot nonObservable, Function1<Object, Unit> observer) {
        Snapshot.Companion.restoreNonObservable(previous, nonObservable, observer);
    }
}
