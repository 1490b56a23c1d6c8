/*
 * Drives an end icon that shows or hides the text of a password field. The icon counts as checked
 * whenever the attached EditText is not masked by a PasswordTransformationMethod. The icon state
 * is refreshed on attach and whenever a new EditText is set. Clicks go to a ClickHandler built on
 * this delegate.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrara.noghteha.R;

public final class PasswordToggleDelegate extends AnimTarget {
    public final ClickHandler clickListener;
    public EditText editText;
    public int iconResId;

    public PasswordToggleDelegate(EndIconLayout layout, int iconResId) {
        super(layout);
        // The default icon is replaced only when a non-zero resource id is passed.
        this.iconResId = R.drawable.design_password_eye;
        this.clickListener = new ClickHandler(this, 2);
        if (iconResId != 0) {
            this.iconResId = iconResId;
        }
    }

    @Override
    public final void onAttach() {
        this.refreshIconState();
    }

    @Override
    public final int getHintResId() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public final int getIconResId() {
        return this.iconResId;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public final boolean isIconVisible() {
        return true;
    }

    @Override
    public final boolean isIconChecked() {
        TextView editText2 = this.editText;
        // Returns true when no EditText is attached, and also when any transformation other than
        // password masking is set.
        return !(editText2 != null && editText2.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final void setEditText(EditText editText2) {
        this.editText = editText2;
        this.refreshIconState();
    }

    @Override
    public final void onEditTextChanged() {
        // Only mask the text again for password input types
        if (this.editText != null && (this.editText.getInputType() == 16 || this.editText.getInputType() == 128 || this.editText.getInputType() == 144 || this.editText.getInputType() == 224)) {
            // The whole input type value is compared, so a type that combines one of these four
            // values with further flag bits is left unmasked.
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void onRestore() {
        // Restoring re-masks the text whatever the input type.
        if (this.editText != null) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
