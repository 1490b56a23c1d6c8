package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.appcompat.content.res.AppCompatResources;

// Static holder: loading a color state list resource the AppCompat way.
public final class ColorStateLists {
    private ColorStateLists() {
    }

    public static ColorStateList load(Context context, int resourceId) {
        return AppCompatResources.getColorStateList(context, resourceId);
    }
}
