/*
 * Lays out and animates a TextInputLayout label between an expanded state (fraction 0) and a
 * collapsed state (fraction 1). recalculate builds the text layout twice, at fraction 1 and at 0,
 * and derives each state's top and left from its bounds and gravity. It then interpolates
 * position, size, alpha, colour, letter spacing and shadow for expandedFraction.
 * setExpansionFraction repeats only that interpolation, so it relies on the positions the last
 * recalculate stored. Setters change state and call recalculate(false), and each update ends by
 * posting an animation-frame invalidation to the view.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.material.textfield.TextInputLayout;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.resources.CancelableFontCallback;
import com.google.android.material.resources.TypefaceUtils;
import kotlin.coroutines.Continuation;

public final class CollapsingTextHelper {
    public float shadowRadius;
    /**
     * Forces the next layout pass with a positive width to rebuild the StaticLayout; that pass
     * clears it.
     */
    public boolean layoutDirty;
    /**
     * Current animation position, clamped to 0..1 by setExpansionFraction: 0 selects the expanded
     * values and 1 the collapsed ones in every interpolate call.
     */
    public float expandedFraction;
    public ColorStateList shadowColors;
    public CharSequence ellipsizedText;
    public LinearInterpolator expansionInterpolator;
    public float expandedShadowRadius;
    /**
     * Text size last applied to the layout paint; with currentLetterSpacing and currentTypeface it
     * is compared against new targets to decide whether the layout must be rebuilt.
     */
    public float lastTextSize;
    /**
     * Text of the last built StaticLayout; while it is null, every layout pass rebuilds.
     */
    public CharSequence layoutText;
    public boolean isRtl;
    public ColorStateList expandedTextColors;
    public float currentLetterSpacing;
    public ColorStateList collapsedTextColors;
    public float expandedShadowDx;
    public float collapsedAlpha;
    public float expandedTop;
    public float collapsedLetterSpacing;
    public float expandedLetterSpacing;
    /**
     * Width of ellipsizedText measured at the collapsed size, used to place collapsed text for
     * centre and right gravity.
     */
    public float ellipsizedWidth;
    public float collapsedTop;
    public float expandedLeft;
    public int shadowColor;
    /**
     * Ratio of the interpolated text size to expandedTextSize; exactly 1 at both ends of the
     * animation.
     */
    public float scale;
    public float collapsedLeft;
    public float expandedShadowDy;
    public float currentLeft;
    public float currentTop;
    public LinearInterpolator positionInterpolator;
    public CharSequence text;
    public Typeface collapsedTypefaceDraw;
    public float expandedAlpha;
    public Typeface resolvedCollapsedTypeface;
    public StaticLayout textLayout;
    public int[] drawableState;
    /**
     * Released and cleared on every recalculate.
     */
    public Bitmap expandedTextBitmap;
    public Typeface collapsedTypeface;
    public Typeface expandedTypefaceDraw;
    public float shadowDx;
    public float shadowDy;
    public Typeface resolvedExpandedTypeface;
    public Typeface expandedTypeface;
    public Typeface currentTypeface;
    /**
     * Pending font load, cancelled whenever a collapsed typeface is set directly.
     */
    public CancelableFontCallback fontRequest;
    public int expandedGravity;
    public int collapsedGravity;
    public float expandedTextSize;
    public float collapsedTextSize;
    public final TextUtils.TruncateAt truncateAt;
    public final boolean usesRtlDirection;
    /**
     * Fixed at 1, so every layout built here has a single line.
     */
    public final int maxLines;
    public final float lineSpacingMultiplier;
    public final int hyphenationFrequency;
    public final TextInputLayout view;
    /**
     * Paint used for every layout and measurement, and for the animated colour, letter spacing and
     * shadow.
     */
    public final TextPaint collapsedPaint;
    /**
     * Separate paint that getCollapsedTextHeight reconfigures as scratch.
     */
    public final TextPaint expandedPaint;
    public final Rect collapsedBounds;
    public final Rect expandedBounds;
    /**
     * Interpolated between expandedBounds and collapsedBounds for the current fraction.
     */
    public final RectF currentBounds;

    public CollapsingTextHelper(TextInputLayout textInputLayout) {
        // 16 is Gravity.CENTER_VERTICAL, so both states start vertically centred and, having no
        // horizontal bits, aligned to their bounds' left edge.
        this.collapsedGravity = 16;
        this.expandedGravity = 16;
        this.collapsedTextSize = 15.0f;
        this.expandedTextSize = 15.0f;
        this.truncateAt = TextUtils.TruncateAt.END;
        this.usesRtlDirection = true;
        this.maxLines = 1;
        this.lineSpacingMultiplier = 1.0f;
        this.hyphenationFrequency = 1;
        this.view = textInputLayout;
        // Flags 129 are ANTI_ALIAS_FLAG (1) plus SUBPIXEL_TEXT_FLAG (128); expandedPaint starts
        // with these settings but is a separate object.
        this.collapsedPaint = new TextPaint(129);
        this.expandedPaint = new TextPaint(this.collapsedPaint);
        this.collapsedBounds = new Rect();
        this.expandedBounds = new Rect();
        this.currentBounds = new RectF();
        // Below API 31 this call does nothing; on 31 and later it runs a forced recalculate while
        // text is still null, so both layout passes return at once.
        this.updateTypefacesForConfiguration(textInputLayout.getContext().getResources().getConfiguration());
    }

    /**
     * Eases the fraction with the interpolator when one is given, otherwise uses it as is, then
     * interpolates linearly: start 10, end 20 and fraction 0.25 with no interpolator give 12.5.
     */
    public static float interpolate(float f, float f2, float f3, TimeInterpolator timeInterpolator) {
        if (timeInterpolator != null) {
            f3 = timeInterpolator.getInterpolation(f3);
        }
        return AnimationUtils.lerp(f, f2, f3);
    }

    /**
     * Mixes each ARGB channel, weighting n2 by f and n by 1 - f, so f = 0 yields n and f = 1
     * yields n2; blending alpha 0 and 255 at f = 0.5 gives 127.5, which rounds to 128.
     */
    public static int blendColors(float f, int n, int n2) {
        float f2 = 1.0f - f;
        return Color.argb((int)Math.round(Color.alpha((int)n2) * f + Color.alpha((int)n) * f2), (int)Math.round(Color.red((int)n2) * f + Color.red((int)n) * f2), (int)Math.round(Color.green((int)n2) * f + Color.green((int)n) * f2), (int)Math.round(Color.blue((int)n2) * f + f2 * (float)Color.blue((int)n)));
    }

    /**
     * usesRtlDirection is fixed true, so the first strong directional character of the text
     * decides; when there is none, the view's layout direction (1 meaning right-to-left) picks the
     * FIRSTSTRONG_RTL or FIRSTSTRONG_LTR default.
     */
    public final boolean calculateIsRtl(CharSequence charSequence) {
        boolean bl = this.view.getLayoutDirection() == 1;
        return this.usesRtlDirection ? (bl ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL : TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR).isRtl(charSequence, 0, charSequence.length()) : bl;
    }

    /**
     * For fraction f, chooses the target size, letter spacing, typeface and layout width, and
     * updates scale. It rebuilds textLayout only when one of these changed, layoutDirty is set, or
     * no layout text exists yet. Only fraction 1 uses the collapsed size; any other fraction lays
     * out at expandedTextSize and leaves the shrinking to scale. bl, recalculate's force flag,
     * skips the width reduction below. Returns at once while text is null.
     */
    public final void calculateUsingTextSize(float f, boolean bl) {
        if (this.text == null) {
            return;
        }
        float availableWidth = this.collapsedBounds.width();
        float expandedWidth = this.expandedBounds.width();
        float newTextSize;
        float newLetterSpacing;
        Typeface newTypeface;
        // Fractions within 1e-5 of 1 count as fully collapsed and are laid out in collapsedBounds
        // at the collapsed size.
        if (Math.abs(f - 1.0f) < 1.0E-5f) {
            newTextSize = this.collapsedTextSize;
            newLetterSpacing = this.collapsedLetterSpacing;
            this.scale = 1.0f;
            newTypeface = this.collapsedTypefaceDraw;
        } else {
            newTextSize = this.expandedTextSize;
            newLetterSpacing = this.expandedLetterSpacing;
            newTypeface = this.expandedTypefaceDraw;
            if (Math.abs(f - 0.0f) < 1.0E-5f) {
                this.scale = 1.0f;
            } else {
                // With expanded size 20, collapsed size 12 and f = 0.5 without an interpolator,
                // the interpolated size is 16, so scale is 0.8.
                this.scale = interpolate(this.expandedTextSize, this.collapsedTextSize, f, this.expansionInterpolator) / this.expandedTextSize;
            }
            float textSizeRatio = this.collapsedTextSize / this.expandedTextSize;
            // Shrink the layout width when the scaled-down expanded text would not fit the collapsed bounds
            if (!bl && expandedWidth * textSizeRatio > availableWidth) {
                // With expanded width 300, collapsed width 150 and sizes 20 and 12, the ratio 0.6
                // scales 300 to 180, which exceeds 150. The width therefore becomes min(150 / 0.6,
                // 300) = 250, so the text wraps or ellipsizes at a width that fits once scaled
                // down.
                availableWidth = Math.min(availableWidth / textSizeRatio, expandedWidth);
            } else {
                availableWidth = expandedWidth;
            }
        }
        TextPaint textPaint = this.collapsedPaint;
        boolean updateLayout;
        // With a zero or negative width, the cached size, spacing and typeface stay as they were
        // and no change is flagged, though a first layout is still built if none exists.
        if (availableWidth > 0.0f) {
            boolean textSizeChanged = this.lastTextSize != newTextSize;
            boolean letterSpacingChanged = this.currentLetterSpacing != newLetterSpacing;
            boolean typefaceChanged = this.currentTypeface != newTypeface;
            StaticLayout staticLayout = this.textLayout;
            boolean widthChanged = staticLayout != null && availableWidth != staticLayout.getWidth();
            updateLayout = textSizeChanged || letterSpacingChanged || widthChanged || typefaceChanged || this.layoutDirty;
            this.lastTextSize = newTextSize;
            this.currentLetterSpacing = newLetterSpacing;
            this.currentTypeface = newTypeface;
            this.layoutDirty = false;
            // Linear text is on exactly while the text is drawn at a scale other than 1.
            textPaint.setLinearText(this.scale != 1.0f);
        } else {
            updateLayout = false;
        }
        if (this.layoutText == null || updateLayout) {
            textPaint.setTextSize(this.lastTextSize);
            textPaint.setTypeface(this.currentTypeface);
            textPaint.setLetterSpacing(this.currentLetterSpacing);
            boolean rtl = this.calculateIsRtl(this.text);
            this.isRtl = rtl;
            int lines = this.maxLines;
            // Right-to-left text is always limited to one line; more lines are possible only for
            // left-to-right text when maxLines exceeds 1.
            if (lines <= 1 || rtl) {
                lines = 1;
            }
            Layout.Alignment alignment;
            if (lines == 1) {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            } else {
                // For multi-line text, horizontal gravity 1 (CENTER_HORIZONTAL) centres and 5
                // (RIGHT) aligns opposite for left-to-right and normal for right-to-left. Any
                // other value aligns normal for left-to-right and opposite for right-to-left.
                int horizontalGravity = Gravity.getAbsoluteGravity(this.expandedGravity, rtl ? 1 : 0) & 7;
                alignment = horizontalGravity != 1
                        ? horizontalGravity != 5 ? this.isRtl ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL
                        : this.isRtl ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_OPPOSITE
                        : Layout.Alignment.ALIGN_CENTER;
            }
            // The float width is truncated to whole pixels, and the layout uses collapsedPaint
            // with the size, typeface and spacing set just above.
            StaticLayoutBuilder builder = new StaticLayoutBuilder(this.text, textPaint, (int) availableWidth);
            builder.ellipsize = this.truncateAt;
            builder.isRtl = rtl;
            builder.alignment = alignment;
            builder.includePad = false;
            builder.maxLines = lines;
            builder.lineSpacingMultiplier = this.lineSpacingMultiplier;
            builder.hyphenationFrequency = this.hyphenationFrequency;
            StaticLayout staticLayout = builder.build();
            this.textLayout = staticLayout;
            // Storing the laid-out text lets later passes skip rebuilding until an input changes.
            this.layoutText = staticLayout.getText();
        }
    }

    /**
     * Returns the collapsed text's height above the baseline: ascent is negative, so negating it
     * gives a positive value. It overwrites expandedPaint's size, typeface and letter spacing.
     */
    public final float getCollapsedTextHeight() {
        Paint paint = this.expandedPaint;
        paint.setTextSize(this.collapsedTextSize);
        paint.setTypeface(this.collapsedTypefaceDraw);
        paint.setLetterSpacing(this.collapsedLetterSpacing);
        return -paint.ascent();
    }

    /**
     * A null list gives 0 (fully transparent); with a drawable state, a state the list does not
     * cover also gives 0; without one, the list's default colour is used.
     */
    public final int resolveColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return 0;
        }
        if (this.drawableState != null) {
            return colorStateList.getColorForState(this.drawableState, 0);
        }
        return colorStateList.getDefaultColor();
    }

    /**
     * Acts only on API 31 and later: re-derives weight-adjusted copies of the set typefaces for
     * the new configuration and draws with a copy when one exists, else with the original. It then
     * forces a full recalculate even if the view is unsized.
     */
    public final void updateTypefacesForConfiguration(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= 31) {
            if (this.collapsedTypeface != null) {
                this.resolvedCollapsedTypeface = TypefaceUtils.maybeCopyWithFontWeightAdjustment(configuration, this.collapsedTypeface);
            }
            if (this.expandedTypeface != null) {
                this.resolvedExpandedTypeface = TypefaceUtils.maybeCopyWithFontWeightAdjustment(configuration, this.expandedTypeface);
            }
            this.collapsedTypefaceDraw = this.resolvedCollapsedTypeface != null ? this.resolvedCollapsedTypeface : this.collapsedTypeface;
            this.expandedTypefaceDraw = this.resolvedExpandedTypeface != null ? this.resolvedExpandedTypeface : this.expandedTypeface;
            this.recalculate(true);
        }
    }

    /**
     * Recomputes both end states and then the interpolated state. The collapsed pass comes first
     * because it leaves collapsedPaint at the collapsed size for ellipsizing and measuring. The
     * expanded pass then leaves it at the expanded size for measuring the expanded text. bl forces
     * the work on an unsized view and skips the width reduction inside the layout passes.
     */
    public final void recalculate(boolean bl) {
        View view = this.view;
        // Without force, an unsized view is skipped and every stored position stays unchanged.
        if ((view.getHeight() <= 0 || view.getWidth() <= 0) && !bl) {
            return;
        }
        this.calculateUsingTextSize(1.0f, bl);
        TextPaint textPaint = this.collapsedPaint;
        if (this.layoutText != null && this.textLayout != null) {
            // Ellipsizes at the collapsed layout's width; when no layout exists, the previous
            // ellipsizedText is kept.
            this.ellipsizedText = TextUtils.ellipsize(this.layoutText, textPaint, (float) this.textLayout.getWidth(), this.truncateAt);
        }
        CharSequence charSequence = this.ellipsizedText;
        this.ellipsizedWidth = charSequence != null ? textPaint.measureText(charSequence, 0, charSequence.length()) : 0.0f;
        // Gravity is resolved against the text direction found by the last layout pass, so START
        // and END map to the correct side.
        int n = Gravity.getAbsoluteGravity(this.collapsedGravity, this.isRtl ? 1 : 0);
        int n2 = n & 112;
        // Vertical gravity 48 (TOP) places the text at the bounds' top, 80 (BOTTOM) at bottom +
        // ascent, and anything else centres it: with centre 50, descent 4 and ascent -14, the top
        // is 50 - 18 / 2 = 41.
        this.collapsedTop = n2 != 48 ? (n2 != 80 ? this.collapsedBounds.centerY() - (textPaint.descent() - textPaint.ascent()) / 2.0f : this.collapsedBounds.bottom + textPaint.ascent()) : (float) this.collapsedBounds.top;
        // 0x800007 keeps only the horizontal gravity bits; after resolution, 1 means centre, 5
        // means right, and anything else aligns left.
        n &= 0x800007;
        // Centre and right placement use the ellipsized width, so a truncated label is positioned
        // by what is actually shown.
        this.collapsedLeft = n != 1 ? (n != 5 ? (float) this.collapsedBounds.left : (float) this.collapsedBounds.right - this.ellipsizedWidth) : (float) this.collapsedBounds.centerX() - this.ellipsizedWidth / 2.0f;
        // The expanded pass now sets collapsedPaint to the expanded size, which the width measured
        // below depends on.
        this.calculateUsingTextSize(0.0f, bl);
        float textHeight = this.textLayout != null ? this.textLayout.getHeight() : 0.0f;
        float textWidth;
        if (this.textLayout != null && this.maxLines > 1) {
            textWidth = this.textLayout.getWidth();
        } else {
            textWidth = this.layoutText != null ? textPaint.measureText(this.layoutText, 0, this.layoutText.length()) : 0.0f;
        }
        if (this.textLayout != null) {
            this.textLayout.getLineCount();
        }
        n2 = Gravity.getAbsoluteGravity(this.expandedGravity, this.isRtl ? 1 : 0);
        int n3 = n2 & 112;
        // Expanded placement mirrors the collapsed one but uses the layout height: TOP at the
        // bounds' top, BOTTOM at bottom - height + descent, otherwise centred on the layout
        // height.
        this.expandedTop = n3 != 48 ? (n3 != 80 ? this.expandedBounds.centerY() - textHeight / 2.0f : this.expandedBounds.bottom - textHeight + textPaint.descent()) : (float) this.expandedBounds.top;
        n2 &= 0x800007;
        this.expandedLeft = n2 != 1 ? (n2 != 5 ? (float) this.expandedBounds.left : (float) this.expandedBounds.right - textWidth) : (float) this.expandedBounds.centerX() - textWidth / 2.0f;
        Bitmap bitmap = this.expandedTextBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.expandedTextBitmap = null;
        }
        this.setInterpolatedTextSize(this.expandedFraction);
        // From here on the steps match setExpansionFraction, but they run whatever the fraction; a
        // change to one copy needs the same change in the other.
        float fraction = this.expandedFraction;
        RectF bounds = this.currentBounds;
        bounds.left = interpolate(this.expandedBounds.left, this.collapsedBounds.left, fraction, this.positionInterpolator);
        bounds.top = interpolate(this.expandedTop, this.collapsedTop, fraction, this.positionInterpolator);
        bounds.right = interpolate(this.expandedBounds.right, this.collapsedBounds.right, fraction, this.positionInterpolator);
        bounds.bottom = interpolate(this.expandedBounds.bottom, this.collapsedBounds.bottom, fraction, this.positionInterpolator);
        this.currentLeft = interpolate(this.expandedLeft, this.collapsedLeft, fraction, this.positionInterpolator);
        this.currentTop = interpolate(this.expandedTop, this.collapsedTop, fraction, this.positionInterpolator);
        this.setInterpolatedTextSize(fraction);
        TimeInterpolator interpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
        // Collapsed alpha follows the FAST_OUT_SLOW_IN curve over the mirrored fraction: 0 at
        // fraction 0 and 1 at fraction 1.
        this.collapsedAlpha = 1.0f - interpolate(0.0f, 1.0f, 1.0f - fraction, interpolator);
        view.postInvalidateOnAnimation();
        // Expanded alpha is 1 minus the eased fraction, so it fades from 1 at fraction 0 to 0 at
        // fraction 1.
        this.expandedAlpha = interpolate(1.0f, 0.0f, fraction, interpolator);
        view.postInvalidateOnAnimation();
        ColorStateList collapsedColors = this.collapsedTextColors;
        ColorStateList expandedColors = this.expandedTextColors;
        // The colour lists are compared by reference. Distinct lists are blended from the expanded
        // colour at fraction 0 to the collapsed colour at fraction 1; a single shared list is used
        // directly.
        if (collapsedColors != expandedColors) {
            textPaint.setColor(blendColors(fraction, this.resolveColor(expandedColors), this.resolveColor(this.collapsedTextColors)));
        } else {
            textPaint.setColor(this.resolveColor(collapsedColors));
        }
        float collapsedSpacing = this.collapsedLetterSpacing;
        float expandedSpacing = this.expandedLetterSpacing;
        if (collapsedSpacing != expandedSpacing) {
            textPaint.setLetterSpacing(interpolate(expandedSpacing, collapsedSpacing, fraction, interpolator));
        } else {
            textPaint.setLetterSpacing(collapsedSpacing);
        }
        // The shadow grows linearly from none at fraction 0 to the expandedShadow values at
        // fraction 1; a radius of 4 gives 2 at fraction 0.5.
        this.shadowRadius = AnimationUtils.lerp(0.0f, this.expandedShadowRadius, fraction);
        this.shadowDx = AnimationUtils.lerp(0.0f, this.expandedShadowDx, fraction);
        this.shadowDy = AnimationUtils.lerp(0.0f, this.expandedShadowDy, fraction);
        // Shadow colour fades from 0 (transparent) to the resolved shadowColors colour as the
        // fraction reaches 1.
        this.shadowColor = blendColors(fraction, 0, this.resolveColor(this.shadowColors));
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
        view.postInvalidateOnAnimation();
    }

    /**
     * Sets one list for both states and recalculates only if either state held a different list
     * object; recalculate(false) does nothing while the view is unsized.
     */
    public final void setCollapsedAndExpandedTextColor(ColorStateList colorStateList) {
        if (this.collapsedTextColors != colorStateList || this.expandedTextColors != colorStateList) {
            this.collapsedTextColors = colorStateList;
            this.expandedTextColors = colorStateList;
            this.recalculate(false);
        }
    }

    /**
     * Cancels any pending font load on every call, even when the typeface is unchanged. Stores the
     * typeface with its weight-adjusted copy for the current configuration and draws with the copy
     * when one exists. Returns whether the typeface changed but does not recalculate, so callers
     * must, as setTypefaces does.
     */
    public final boolean setCollapsedTypeface(Typeface typeface) {
        if (this.fontRequest != null) {
            CancelableFontCallback fontCallback = this.fontRequest;
            fontCallback.cancel();
        }
        if (this.collapsedTypeface != typeface) {
            this.collapsedTypeface = typeface;
            this.resolvedCollapsedTypeface = TypefaceUtils.maybeCopyWithFontWeightAdjustment(this.view.getContext().getResources().getConfiguration(), typeface);
            typeface = this.resolvedCollapsedTypeface != null ? this.resolvedCollapsedTypeface : this.collapsedTypeface;
            this.collapsedTypefaceDraw = typeface;
            return true;
        }
        return false;
    }

    /**
     * Clamps the input to 0..1 (1.3 becomes 1, -0.2 becomes 0) and returns early when that equals
     * the stored fraction. It only interpolates, reusing the tops and lefts stored by the last
     * recalculate, so it must follow at least one recalculate with current bounds.
     */
    public final void setExpansionFraction(float f) {
        float f2;
        if (f < 0.0f) {
            f2 = 0.0f;
        } else {
            f2 = f;
            if (f > 1.0f) {
                f2 = 1.0f;
            }
        }
        if (f2 == this.expandedFraction) return;
        this.expandedFraction = f2;
        RectF bounds = this.currentBounds;
        bounds.left = interpolate(this.expandedBounds.left, this.collapsedBounds.left, f2, this.positionInterpolator);
        bounds.top = interpolate(this.expandedTop, this.collapsedTop, f2, this.positionInterpolator);
        bounds.right = interpolate(this.expandedBounds.right, this.collapsedBounds.right, f2, this.positionInterpolator);
        bounds.bottom = interpolate(this.expandedBounds.bottom, this.collapsedBounds.bottom, f2, this.positionInterpolator);
        this.currentLeft = interpolate(this.expandedLeft, this.collapsedLeft, f2, this.positionInterpolator);
        this.currentTop = interpolate(this.expandedTop, this.collapsedTop, f2, this.positionInterpolator);
        // Relays out at this fraction; only fraction 1 switches to the collapsed size, and other
        // fractions change scale.
        this.setInterpolatedTextSize(f2);
        TimeInterpolator interpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
        this.collapsedAlpha = 1.0f - interpolate(0.0f, 1.0f, 1.0f - f2, interpolator);
        View view = this.view;
        view.postInvalidateOnAnimation();
        this.expandedAlpha = interpolate(1.0f, 0.0f, f2, interpolator);
        view.postInvalidateOnAnimation();
        ColorStateList collapsedColors = this.collapsedTextColors;
        ColorStateList expandedColors = this.expandedTextColors;
        Paint paint = this.collapsedPaint;
        if (collapsedColors != expandedColors) {
            paint.setColor(blendColors(f2, this.resolveColor(expandedColors), this.resolveColor(this.collapsedTextColors)));
        } else {
            paint.setColor(this.resolveColor(collapsedColors));
        }
        float collapsedSpacing = this.collapsedLetterSpacing;
        float expandedSpacing = this.expandedLetterSpacing;
        if (collapsedSpacing != expandedSpacing) {
            paint.setLetterSpacing(interpolate(expandedSpacing, collapsedSpacing, f2, interpolator));
        } else {
            paint.setLetterSpacing(collapsedSpacing);
        }
        this.shadowRadius = AnimationUtils.lerp(0.0f, this.expandedShadowRadius, f2);
        this.shadowDx = AnimationUtils.lerp(0.0f, this.expandedShadowDx, f2);
        this.shadowDy = AnimationUtils.lerp(0.0f, this.expandedShadowDy, f2);
        this.shadowColor = blendColors(f2, 0, this.resolveColor(this.shadowColors));
        paint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
        view.postInvalidateOnAnimation();
    }

    /**
     * Runs an unforced layout pass for fraction f and schedules a redraw; it does not recompute
     * positions.
     */
    public final void setInterpolatedTextSize(float f) {
        this.calculateUsingTextSize(f, false);
        View view = this.view;
        view.postInvalidateOnAnimation();
    }

    /**
     * Applies one typeface to both states, cancelling any pending font load through
     * setCollapsedTypeface, and recalculates once only if either state changed.
     */
    public final void setTypefaces(Typeface typeface) {
        boolean collapsedChanged = this.setCollapsedTypeface(typeface);
        boolean expandedChanged;
        if (this.expandedTypeface != typeface) {
            this.expandedTypeface = typeface;
            this.resolvedExpandedTypeface = TypefaceUtils.maybeCopyWithFontWeightAdjustment(this.view.getContext().getResources().getConfiguration(), typeface);
            this.expandedTypefaceDraw = this.resolvedExpandedTypeface != null ? this.resolvedExpandedTypeface : this.expandedTypeface;
            expandedChanged = true;
        } else {
            expandedChanged = false;
        }
        if (collapsedChanged || expandedChanged) {
            this.recalculate(false);
        }
    }
}
