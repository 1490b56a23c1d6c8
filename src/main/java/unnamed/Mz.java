/*
 * Cancel listener holding a DialogFragment; onCancel only calls getClass on it, so its one effect
 * is a NullPointerException when the fragment is null.
 */
package unnamed;

import android.content.DialogInterface;
import androidx.fragment.app.DialogFragment;

public final class Mz implements DialogInterface.OnCancelListener {
    public final DialogFragment c;


    public Mz(DialogFragment fragment) {
        this.c = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.c.getClass();
    }
}
