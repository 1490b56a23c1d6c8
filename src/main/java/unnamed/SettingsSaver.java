package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Saves settings in a suspend step; SettingsSaveContinuation is its Java frame and re-enters it
 * through the static form (receiver first, frame last).
 */
public interface SettingsSaver {
    Object save(List list, int index, int count, boolean flag, SettingsValue firstValue, SettingsValue secondValue,
            SettingsWriter writer, Continuation<? super Object> continuation);

    static Object save(SettingsSaver receiver, List list, int index, int count, boolean flag, SettingsValue firstValue,
            SettingsValue secondValue, SettingsWriter writer, Continuation<? super Object> continuation) {
        return receiver.save(list, index, count, flag, firstValue, secondValue, writer, continuation);
    }
}
