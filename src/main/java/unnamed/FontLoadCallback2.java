/*
 * Applies a typeface to the CollapsingTextHelper held in the DebugLog's target, unless cancelled
 * has been set.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback2 extends mY {
    public boolean cancelled;
    public final Typeface typeface;
    public final DebugLog fontCache;

    public FontLoadCallback2(DebugLog debugLog, Typeface typeface) {
        this.typeface = typeface;
        this.fontCache = debugLog;
    }

    /**
     * Uses the typeface given at construction, not a loaded one. The layout is recalculated only
     * when setCollapsedTypeface reports a change.
     */
    @Override
    public final void is(int i) {
        if (!cancelled) {
            CollapsingTextHelper textHelper = (CollapsingTextHelper) this.fontCache.target;
            if (textHelper.setCollapsedTypeface(typeface)) {
                textHelper.recalculate(false);
            }
        }
    }

    /**
     * Applies the typeface passed in, with the same cancel check and recalculation rule.
     */
    @Override
    public final void on(Typeface typeface, boolean z) {
        if (!cancelled) {
            CollapsingTextHelper textHelper = (CollapsingTextHelper) this.fontCache.target;
            if (textHelper.setCollapsedTypeface(typeface)) {
                textHelper.recalculate(false);
            }
        }
    }
}
