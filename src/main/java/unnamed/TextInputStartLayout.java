/*
 * Horizontal strip at the start of a TextInputLayout that holds a checkable start icon and a
 * prefix text view. The constructor inflates the icon and reads its tint, tint mode, drawable,
 * description, size and scale type from the style attributes. It also reads the prefix appearance
 * and text, then adds the icon and then the prefix. Showing or hiding the icon recomputes the
 * prefix padding and the strip's own visibility, and updateVisibility then calls the input
 * layout's r(). getTotalStartWidth reports the horizontal space the strip takes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrara.noghteha.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;

public final class TextInputStartLayout extends LinearLayout {
    /**
     * When true, the prefix stays hidden even if prefixText is set.
     */
    public boolean suppressed = false;
    public final CompatTextView prefixView;
    public final TextInputLayout inputLayout;
    public final CheckableImageButton startIconView;
    public ColorStateList startIconTintList = null;
    public PorterDuff.Mode startIconTintMode = null;
    public int startIconSize = 0;
    public ImageView.ScaleType startIconScaleType = null;
    public View.OnLongClickListener startIconLongClickListener = null;
    /**
     * Null when the configured prefix is empty; updateVisibility treats null as no prefix.
     */
    public CharSequence prefixText = null;

    public TextInputStartLayout(TextInputLayout textInputLayout, StyleAttributes styleAttributes) {
        super(textInputLayout.getContext());
        this.inputLayout = textInputLayout;
        // Starts GONE and horizontal; updateVisibility later shows the strip if the icon or the
        // prefix is visible.
        setVisibility(8);
        setOrientation(0);
        // Wraps its width, matches the parent's height and sits at Gravity.START inside the parent
        // FrameLayout.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        // Inflated without attaching, so addView can add the icon first and the prefix after it.
        CheckableImageButton checkableImageButtonInflate = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, (ViewGroup) this, false);
        this.startIconView = checkableImageButtonInflate;
        this.prefixView = new CompatTextView(getContext(), null);
        if (Coroutines.isLayoutRtl(getContext())) {
            ((ViewGroup.MarginLayoutParams) checkableImageButtonInflate.getLayoutParams()).setMarginEnd(0);
        }
        // The field is still null here, because the field initializer ran first, so both listeners
        // are simply cleared.
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButtonInflate.setOnClickListener(null);
        FileIconUtils.bindIconListeners(checkableImageButtonInflate, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButtonInflate.setOnLongClickListener(null);
        FileIconUtils.bindIconListeners(checkableImageButtonInflate, null);
        TypedArray typedArray = (TypedArray) styleAttributes.helper;
        // Each style attribute is read only when present, so an absent one leaves its field at the
        // null default.
        if (typedArray.hasValue(69)) {
            this.startIconTintList = Coroutines.resolveColorStateList(getContext(), styleAttributes, 69);
        }
        if (typedArray.hasValue(70)) {
            this.startIconTintMode = LocationNotesUi.parseTintMode(typedArray.getInt(70, -1), null);
        }
        if (typedArray.hasValue(66)) {
            // Setting the drawable shows and tints the icon. The description and the checkable
            // flag (default true) apply only when a drawable attribute exists.
            setStartIconDrawable(styleAttributes.getDrawable(66));
            if (typedArray.hasValue(65)) {
                CharSequence text = typedArray.getText(65);
                if (checkableImageButtonInflate.getContentDescription() != text) {
                    checkableImageButtonInflate.setContentDescription(text);
                }
            }
            checkableImageButtonInflate.setCheckable(typedArray.getBoolean(64, true));
        }
        // Defaults to the minimum touch target size; a negative value throws.
        int dimensionPixelSize = typedArray.getDimensionPixelSize(67, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (dimensionPixelSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        // startIconSize starts at 0, so a zero dimension leaves the minimum sizes untouched.
        if (dimensionPixelSize != this.startIconSize) {
            this.startIconSize = dimensionPixelSize;
            checkableImageButtonInflate.setMinimumWidth(dimensionPixelSize);
            checkableImageButtonInflate.setMinimumHeight(dimensionPixelSize);
        }
        if (typedArray.hasValue(68)) {
            ImageView.ScaleType scaleTypeFromGravity = FileIconUtils.scaleTypeFromGravity(typedArray.getInt(68, -1));
            this.startIconScaleType = scaleTypeFromGravity;
            checkableImageButtonInflate.setScaleType(scaleTypeFromGravity);
        }
        CompatTextView prefix = this.prefixView;
        prefix.setVisibility(8);
        prefix.setId(R.id.textinput_prefix_text);
        prefix.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        Field field = ViewCompatFields.reflectedField;
        // Polite live region, so accessibility services announce prefix changes.
        prefix.setAccessibilityLiveRegion(1);
        prefix.setTextAppearance(typedArray.getResourceId(60, 0));
        if (typedArray.hasValue(61)) {
            prefix.setTextColor(styleAttributes.getColorStateList(61));
        }
        CharSequence text2 = typedArray.getText(59);
        // Empty text is stored as null so the prefix stays hidden, although the view still
        // receives the text.
        this.prefixText = TextUtils.isEmpty(text2) ? null : text2;
        prefix.setText(text2);
        // Runs before the views are added, so the strip's visibility is settled from the start.
        updateVisibility();
        addView(checkableImageButtonInflate);
        addView(prefix);
    }

    /**
     * Sums the icon's measured width plus end margin (only when visible) and both start paddings.
     * For example, an icon of 48 px with margin 8 and paddings 4 and 12 gives 72. It depends on
     * measured sizes, so it means something only after a measure pass.
     */
    public final int getTotalStartWidth() {
        CheckableImageButton checkableImageButton = this.startIconView;
        int iMarginEnd = 0;
        if (checkableImageButton.getVisibility() == 0) {
            int measuredWidth = checkableImageButton.getMeasuredWidth();
            ViewGroup.LayoutParams layoutParams = checkableImageButton.getLayoutParams();
            iMarginEnd = ((ViewGroup.MarginLayoutParams) layoutParams).getMarginEnd() + measuredWidth;
        }
        CompatTextView prefix = this.prefixView;
        Field field = ViewCompatFields.reflectedField;
        return prefix.getPaddingStart() + getPaddingStart() + iMarginEnd;
    }

    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        // With a drawable, the tint is applied and the icon is shown. With null, the icon hides
        // and its click, long-click and description are cleared.
        if (drawable != null) {
            ColorStateList colorStateList = this.startIconTintList;
            PorterDuff.Mode mode = this.startIconTintMode;
            TextInputLayout textInputLayout = this.inputLayout;
            FileIconUtils.applyEndIconTint(textInputLayout, checkableImageButton, colorStateList, mode);
            setStartIconVisible(true);
            FileIconUtils.applyIconTint(textInputLayout, checkableImageButton, this.startIconTintList);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        FileIconUtils.bindIconListeners(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        FileIconUtils.bindIconListeners(checkableImageButton, null);
        if (checkableImageButton.getContentDescription() != null) {
            checkableImageButton.setContentDescription(null);
        }
    }

    public final void setStartIconVisible(boolean z) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // Does nothing when the icon is already in the requested state, which avoids repeated
        // padding and visibility updates.
        if ((checkableImageButton.getVisibility() == 0) != z) {
            checkableImageButton.setVisibility(z ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        // The input layout's g field is read as the EditText; until it is set, no padding is
        // applied.
        EditText editText = this.inputLayout.g;
        if (editText == null) {
            return;
        }
        // With the icon visible, the prefix needs no start padding; otherwise it copies the
        // EditText's start padding. The top and bottom paddings follow the EditText's compound
        // paddings.
        int paddingStart = this.startIconView.getVisibility() == 0 ? 0 : editText.getPaddingStart();
        int compoundPaddingTop = editText.getCompoundPaddingTop();
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int compoundPaddingBottom = editText.getCompoundPaddingBottom();
        CompatTextView prefix = this.prefixView;
        Field field = ViewCompatFields.reflectedField;
        prefix.setPaddingRelative(paddingStart, compoundPaddingTop, dimensionPixelSize, compoundPaddingBottom);
    }

    public final void updateVisibility() {
        CheckableImageButton checkableImageButton = this.startIconView;
        CompatTextView prefix = this.prefixView;
        // The prefix shows only when it has text and is not suppressed.
        boolean z = this.prefixText != null && !this.suppressed;
        int i = z ? 0 : 8;
        // The layout stays visible while either the icon or the prefix is shown
        setVisibility((checkableImageButton.getVisibility() == 0 || i == 0) ? 0 : 8);
        prefix.setVisibility(i);
        this.inputLayout.r();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Padding is recomputed on each measure, because the EditText's paddings can change after
        // construction.
        super.onMeasure(i, i2);
        updatePrefixPadding();
    }
}
