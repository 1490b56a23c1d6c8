/*
 * Holds keyboard settings for text input and turns them into a KeyboardOptionsState for the input
 * method, replacing each unspecified setting with a concrete default. Sentinels mark unspecified
 * values: -1 for capitalization and imeAction, 0 for keyboardType, and null for the Boolean and
 * locale fields. equals, hashCode and toString cover the same fields in the same order, with a
 * fixed null slot for platform IME options.
 */
package unnamed;

public final class KeyboardOptions {
    /**
     * Mask 127 sets bits 2, 4 and 8, so every setting takes its unspecified sentinel:
     * autoCorrectEnabled null, keyboardType 0, imeAction -1.
     */
    public static final KeyboardOptions DEFAULT = new KeyboardOptions(null, 0, 0, 127);
    public final int capitalization;
    public final Boolean autoCorrectEnabled;
    public final int keyboardType;
    public final int imeAction;
    public final Boolean showKeyboardOnFocus = null;
    public final LocaleList2 hintLocales = null;

    // The last argument is a bit mask: a set bit selects the default for that argument
    public KeyboardOptions(Boolean bool, int i, int i2, int i3) {
        // Capitalization is never taken from the arguments; every instance holds the -1 sentinel.
        this.capitalization = -1;
        // Example: (true, 3, 7, 2) has only bit 2 set, so autoCorrectEnabled becomes null while
        // keyboardType stays 3 and imeAction stays 7.
        bool = (i3 & 2) != 0 ? null : bool;
        i = (i3 & 4) != 0 ? 0 : i;
        i2 = (i3 & 8) != 0 ? -1 : i2;
        this.autoCorrectEnabled = bool;
        this.keyboardType = i;
        this.imeAction = i2;
    }

    /**
     * Each sentinel resolves to a default: capitalization -1 gives code 0, a null autoCorrect
     * gives true, keyboardType 0 gives 1, imeAction -1 gives 1, and null hintLocales gives
     * LocaleList2.EMPTY. For DEFAULT this yields (singleLine, 0, true, 1, 1, EMPTY).
     */
    public final KeyboardOptionsState toImeOptions(boolean singleLine) {
        Object defaultState = KeyboardOptionsState.DEFAULT;
        Capitalization capitalization = new Capitalization(this.capitalization);
        if (Capitalization.same(this.capitalization, -1)) {
            capitalization = null;
        }
        int capitalizationCode = capitalization != null ? capitalization.value : 0;
        Boolean bool = this.autoCorrectEnabled;
        boolean autoCorrect = bool != null ? bool.booleanValue() : true;
        AutoCorrect keyboardTypeValue = new AutoCorrect(this.keyboardType);
        if (AutoCorrect.same(this.keyboardType, 0)) {
            keyboardTypeValue = null;
        }
        int keyboardTypeCode = keyboardTypeValue != null ? keyboardTypeValue.value : 1;
        ImeAction imeActionValue = new ImeAction(this.imeAction);
        if (ImeAction.same(this.imeAction, -1)) {
            imeActionValue = null;
        }
        int imeActionCode = imeActionValue != null ? imeActionValue.value : 1;
        LocaleList2 locales = this.hintLocales;
        LocaleList2 localeList2 = locales == null ? LocaleList2.EMPTY : locales;
        return new KeyboardOptionsState(singleLine, capitalizationCode, autoCorrect, keyboardTypeCode, imeActionCode, localeList2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardOptions)) {
            return false;
        }
        KeyboardOptions other = (KeyboardOptions) obj;
        if (!Capitalization.same(this.capitalization, other.capitalization)) {
            return false;
        }
        if (!Checks.areEqual(this.autoCorrectEnabled, other.autoCorrectEnabled)) {
            return false;
        }
        if (!AutoCorrect.same(this.keyboardType, other.keyboardType) || !ImeAction.same(this.imeAction, other.imeAction)) {
            return false;
        }
        // Both sides of the platform-options comparison are null, so this check never returns
        // false.
        if (!Checks.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Checks.areEqual(this.showKeyboardOnFocus, other.showKeyboardOnFocus)) {
            return false;
        }
        return Checks.areEqual(this.hintLocales, other.hintLocales);
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in the same order that equals compares them, multiplying by 31
        // between fields, so equal options give equal hashes.
        int hashCode = Integer.hashCode(this.capitalization) * 31;
        Boolean bool = this.autoCorrectEnabled;
        int withAutoCorrect = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        int withKeyboardType = CommonOps.combineHash(this.keyboardType, withAutoCorrect, 31);
        // 961 = 31 * 31: the platform options slot is always null
        int withImeAction = CommonOps.combineHash(this.imeAction, withKeyboardType, 961);
        Boolean showKeyboard = this.showKeyboardOnFocus;
        int withShowKeyboard = (withImeAction + (showKeyboard != null ? showKeyboard.hashCode() : 0)) * 31;
        LocaleList2 locales = this.hintLocales;
        return withShowKeyboard + (locales != null ? locales.list.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "KeyboardOptions(capitalization=" + ((Object) Capitalization.toStringImpl(this.capitalization)) + ", autoCorrectEnabled=" + this.autoCorrectEnabled + ", keyboardType=" + ((Object) AutoCorrect.toStringImpl(this.keyboardType)) + ", imeAction=" + ((Object) ImeAction.toStringImpl(this.imeAction)) + ", platformImeOptions=null, showKeyboardOnFocus=" + this.showKeyboardOnFocus + ", hintLocales=" + this.hintLocales + ')';
    }
}
