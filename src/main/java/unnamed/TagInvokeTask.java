/*
 * Supplier that validates a tag name and passes it to the callback. The name is trimmed, must be 1
 * to 32 characters long and match the regex, and is then sent prefixed with '#', together with the
 * current value. Invalid names are dropped without notice, and Unit is returned in every case.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.text.Regex;
import kotlin.jvm.functions.Function2;

public final class TagInvokeTask implements ValueSupplier {
    public final int mode;
    public final Regex validator;
    public final Function2 callback;
    public final MutableState nameProvider;
    public final MutableState valueProvider;

    public TagInvokeTask(final Regex validator, final Function2 callback,
                         final MutableState nameProvider, final MutableState valueProvider, final int mode) {
        this.mode = mode;
        this.validator = validator;
        this.callback = callback;
        this.nameProvider = nameProvider;
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object get2() {
        // Example: the name "  news " becomes "#news"; only the name is trimmed, never the value.
        // Mode 0 passes the value unchanged, even when it is empty.
        switch (mode) {
            case 0: {
                String raw = (String) nameProvider.getValue();
                String name = StringUtil.trim(raw).toString();
                if (name.length() > 0 && name.length() <= 32 && validator.matches(name)) {
                    String tag = "#"+name;
                    String value = (String) valueProvider.getValue();
                    callback.invoke(tag, value);
                }
                return Unit.INSTANCE;
            }
            default: {
                String raw = (String) nameProvider.getValue();
                String name = StringUtil.trim(raw).toString();
                if (name.length() != 0 && name.length() <= 32 && validator.matches(name)) {
                    String tag = "#"+name;
                    String raw2 = (String) valueProvider.getValue();
                    // an empty value is passed on as null
                    String value = raw2.length() == 0 ? null : raw2;
                    callback.invoke(tag, value);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
