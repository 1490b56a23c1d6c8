package unnamed;

import android.content.Context;
import androidx.compose.runtime.MutableState;

import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.ui.ChatViewModel;

import java.util.Map;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

/**
 * Deferred actions for chat screens; {@code label} selects which one runs.
 */
public final class CoroutineTask implements ValueSupplier {
    /**
     * Selects the branch in get(). The general constructor stores its arguments in field order,
     * receiverA through argE.
     */
    public final int label;
    public final Object receiverA;
    public final Object argB;
    public final Object argC;
    public final Object argD;
    public final Object argE;

    /**
     * Constructs a task that looks up {@code key} in the map held by {@code values}
     * and, when found, publishes it.
     *
     * @param key the key to look up
     * @param first the first value of the published pair
     * @param values state holding the lookup map
     * @param selection state that receives the pair
     * @param shown state set to true when a value was found
     */
    public CoroutineTask(String key, String first, MutableState values, MutableState selection, MutableState shown) {
        // Label 3 has no case in get(), so it runs the default lookup branch.
        this.label = 3;
        this.argC = key;
        this.argD = first;
        this.receiverA = values;
        this.argB = selection;
        this.argE = shown;
    }

    @Override
    public final Object get() {
        Unit unit = Unit.INSTANCE;
        Object fifth = this.argE;
        Object fourth = this.argD;
        Object third = this.argC;
        Object second = this.argB;
        Object first = this.receiverA;

        switch (this.label) {
            case 0:
                NoghtehaMessage message = (NoghtehaMessage) second;
                String argC = (String) third;
                return ChatViewModel.onMessageAction((ChatViewModel) first, message, argC, (String) fourth, (String) fifth);
            case 1:
                NoghtehaMessage message2 = (NoghtehaMessage) second;
                String s1 = (String) third;
                return ChatViewModel.onMessageAction((ChatViewModel) first, message2, s1, (String) fourth, (String) fifth);
            // Turns second off and third on before launching. third is also handed to the save
            // task, which runs on the IO dispatcher.
            case 2:
                ((MutableState) second).setValue(Boolean.FALSE);
                ((MutableState) third).setValue(Boolean.TRUE);
                CoroutineScope taskScope = (CoroutineScope) first;
                DefaultIoScheduler f2 = DefaultIoScheduler.INSTANCE;
                ImageSaveTask saveTask = new ImageSaveTask((Context) fourth, (MutableState) fifth, (MutableState) third, null);
                Launcher.launch(taskScope, f2, null, saveTask, 2);
                return unit;
            default:
                // The map must be non-null. An absent key leaves both selection and shown
                // untouched.
                Map map = (Map) ((MutableState) first).getValue();
                String s6 = (String) map.get((String) third);
                if (s6 != null) {
                    ContactMessagePair pair = new ContactMessagePair((String) fourth, s6);
                    ((MutableState) second).setValue(pair);
                    ((MutableState) fifth).setValue(Boolean.TRUE);
                }
                return unit;
        }
    }

    public CoroutineTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int label) {
        this.label = label;
        receiverA = obj;
        this.argB = obj2;
        this.argC = obj3;
        this.argD = obj4;
        this.argE = obj5;
    }
}
