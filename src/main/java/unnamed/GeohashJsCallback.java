package unnamed;

import android.webkit.ValueCallback;

import androidx.compose.runtime.MutableState;

import com.torrara.noghteha.ui.GeohashPickerActivity;

import org.json.JSONTokener;

/**
 * The picker page's answer to window.getGeohash() (ChatActionContinuation label 7): the page's
 * geohash, else the one the state holds; a non-empty pick confirms it as the picker's confirm
 * button does and closes the picker.
 */
public final class GeohashJsCallback implements ValueCallback<String> {
    public final GeohashPickerActivity activity;
    public final MutableState geohashState;

    public GeohashJsCallback(GeohashPickerActivity activity, MutableState geohashState) {
        this.activity = activity;
        this.geohashState = geohashState;
    }

    @Override
    public void onReceiveValue(String value) {
        String picked = null;
        try {
            Object decoded = value == null ? null : new JSONTokener(value).nextValue();
            if (decoded instanceof String) {
                picked = (String) decoded;
            }
        } catch (Exception e) {
            picked = null;
        }
        if (picked == null || picked.isEmpty()) {
            picked = (String) geohashState.getValue();
        }
        if (picked != null && !picked.isEmpty()) {
            activity.setCurrentGeohash(picked);
            activity.setCurrentPrecision(picked.length());
            activity.finish();
        }
    }
}
