package unnamed;

import android.content.DialogInterface;

public final class Mz implements DialogInterface.OnCancelListener {
    public final Pz c;


    public Mz(Pz fragment) {
        this.c = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Only a null check on the fragment; cancelling triggers nothing else.
        this.c.getClass();
    }
}
