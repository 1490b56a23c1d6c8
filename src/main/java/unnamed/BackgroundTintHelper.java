/*
 * Keeps a View's background tint in step with three sources and reapplies it to the background
 * drawable after every change. The first source is a resource-derived tint that the shared
 * TintManager looks up from the background resource id. The second is a tint set explicitly
 * through setBackgroundTintList or setBackgroundTintMode, and the third is a tint already stored
 * on the view, which ViewCompatHelper reads. Each setter updates its TintInfo and then calls
 * applyTint, which picks one source by a fixed precedence. loadFromAttributes supplies the XML
 * values and runs after construction, since the constructor only captures the view and the
 * manager.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import androidx.navigation.NavDestination;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class BackgroundTintHelper {
    /**
     * Explicit tint from the two public setters, null until either is called; applyTint prefers it
     * over the resource-derived tint.
     */
    public Object backgroundTint;
    /**
     * Scratch TintInfo that applyTint reuses to hold the view's own tint; it is allocated once and
     * cleared on every call.
     */
    public Object navGraphState;
    /**
     * Tint derived from the background resource id, or null when no tint list is known for that
     * id.
     */
    public Object internalBackgroundTint;
    public final Object view;
    public final Object tintManager;
    /**
     * Current background resource id; -1 means none, which is also the value reset restores.
     */
    public int resourceId;

    /**
     * The process-wide TintManager is created lazily under the class lock, so concurrent
     * constructions share one instance.
     */
    public BackgroundTintHelper(View view) {
        this.resourceId = -1;
        this.view = view;
        PorterDuff.Mode defaultMode = TintManager.DEFAULT_MODE;
        TintManager manager;
        synchronized (TintManager.class) {
            if (TintManager.instance == null) {
                TintManager.initialize();
            }
            manager = TintManager.instance;
        }
        this.tintManager = manager;
    }

    /**
     * Indexes into the styled array by position: 0 is read as the background resource id, 1 as the
     * tint list and 2 as the tint mode.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        View view = (View) this.view;
        StyleAttributes styleAttributes = StyleAttributes.obtain(view.getContext(), attrs, TintAttributes.viewBackground, defStyleAttr);
        TypedArray arr = (TypedArray) styleAttributes.typedArray;
        ViewCompatFields.saveAttributes(view, view.getContext(), TintAttributes.viewBackground, attrs, (TypedArray) styleAttributes.typedArray, defStyleAttr);

        try {
            if (arr.hasValue(0)) {
                this.resourceId = arr.getResourceId(0, -1);
                TintManager manager = (TintManager) this.tintManager;
                ColorStateList tintList;
                // The lookup runs while holding the manager's monitor, as in
                // setBackgroundResourceId.
                synchronized (manager) {
                    tintList = manager.resourceManager.getTintList(view.getContext(), this.resourceId);
                }
                // A null lookup result leaves any earlier internal tint in place, unlike
                // setBackgroundResourceId, which clears it.
                if (tintList != null) {
                    setInternalBackgroundTint(tintList);
                }
            }

            if (arr.hasValue(1)) {
                // The XML tint list and mode are written to the view itself, not to
                // backgroundTint, so applyTint reads them back through ViewCompatHelper.
                ViewCompatHelper.setBackgroundTintList(view, styleAttributes.getColorStateList(1));
            }

            if (arr.hasValue(2)) {
                ViewCompatHelper.setBackgroundTintMode(view, ModeConverter.parseTintMode(arr.getInt(2, -1), null));
            }
        } finally {
            // Recycling sits in finally so the styled array is released even if a lookup or setter
            // throws.
            styleAttributes.recycle();
        }
    }

    /**
     * A null lookup result, or a null manager, clears the internal tint, so switching to a
     * resource without a tint removes the old one.
     */
    public void setBackgroundResourceId(int resourceId) {
        this.resourceId = resourceId;
        TintManager manager = (TintManager) this.tintManager;
        ColorStateList tintList;
        if (manager != null) {
            Context context = ((View) this.view).getContext();
            synchronized (manager) {
                tintList = manager.resourceManager.getTintList(context, resourceId);
            }
        } else {
            tintList = null;
        }
        setInternalBackgroundTint(tintList);
        applyTint();
    }

    /**
     * Clears only the resource-derived tint; an explicit backgroundTint survives and is reapplied.
     */
    public void reset() {
        this.resourceId = -1;
        setInternalBackgroundTint(null);
        applyTint();
    }

    /**
     * The TintInfo is allocated on the first non-null list and reused afterwards, while null drops
     * the whole object; hasTintMode is never set on this path.
     */
    public void setInternalBackgroundTint(ColorStateList tintList) {
        if (tintList != null) {
            if (this.internalBackgroundTint == null) {
                this.internalBackgroundTint = new TintInfo(0);
            }
            TintInfo tintInfo = (TintInfo) this.internalBackgroundTint;
            tintInfo.tintList = tintList;
            tintInfo.hasTintList = true;
        } else {
            this.internalBackgroundTint = null;
        }
        applyTint();
    }

    /**
     * Reports only the explicit tint, never the resource-derived one or the view's own.
     */
    public ColorStateList getSupportBackgroundTintList() {
        TintInfo tintInfo = (TintInfo) this.backgroundTint;
        return tintInfo != null ? (ColorStateList) tintInfo.tintList : null;
    }

    /**
     * The list and mode setters share one TintInfo, so setting one keeps the other; passing null
     * still marks the list as set.
     */
    public void setBackgroundTintList(ColorStateList tint) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new TintInfo(0);
        }
        TintInfo tintInfo = (TintInfo) this.backgroundTint;
        tintInfo.tintList = tint;
        tintInfo.hasTintList = true;
        applyTint();
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        TintInfo tintInfo = (TintInfo) this.backgroundTint;
        return tintInfo != null ? (PorterDuff.Mode) tintInfo.tintMode : null;
    }

    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new TintInfo(0);
        }
        TintInfo tintInfo = (TintInfo) this.backgroundTint;
        tintInfo.tintMode = tintMode;
        tintInfo.hasTintMode = true;
        applyTint();
    }

    /**
     * Precedence, traced: with no background nothing happens. With an internal tint present, a
     * non-null tint list or mode stored on the view is applied and the method returns. Otherwise
     * backgroundTint is applied if it exists, else the internal tint. Example: with resource tint
     * R, explicit tint E and view tint V all set, V wins; without V, E wins; without E as well, R
     * is applied.
     */
    public void applyTint() {
        View view = (View) this.view;
        Drawable background = view.getBackground();
        if (background != null) {
            if (this.internalBackgroundTint != null) {
                if (this.navGraphState == null) {
                    this.navGraphState = new TintInfo(0);
                }
                TintInfo tintInfo = (TintInfo) this.navGraphState;
                // The scratch fields are reset first so a list or mode captured on an earlier call
                // cannot leak into this one.
                tintInfo.tintList = null;
                tintInfo.hasTintList = false;
                tintInfo.tintMode = null;
                tintInfo.hasTintMode = false;
                Field field = ViewCompatFields.cachedField;
                ColorStateList viewTint = ViewCompatHelper.getBackgroundTintList(view);
                if (viewTint != null) {
                    tintInfo.hasTintList = true;
                    tintInfo.tintList = viewTint;
                }
                PorterDuff.Mode viewTintMode = ViewCompatHelper.getBackgroundTintMode(view);
                if (viewTintMode != null) {
                    tintInfo.hasTintMode = true;
                    tintInfo.tintMode = viewTintMode;
                }
                if (tintInfo.hasTintList || tintInfo.hasTintMode) {
                    TintManager.tintDrawable(background, tintInfo, view.getDrawableState());
                    return;
                }
            }
            // This point is reached with no internal tint, or with one but nothing stored on the
            // view.
            if (this.backgroundTint != null) {
                TintManager.tintDrawable(background, (TintInfo) this.backgroundTint, view.getDrawableState());
            } else if (this.internalBackgroundTint != null) {
                TintManager.tintDrawable(background, (TintInfo) this.internalBackgroundTint, view.getDrawableState());
            }
        }
    }

    /**
     * Second constructor that fills the same fields with different objects: view holds the
     * back-stack entry, tintManager an empty ArrayList and internalBackgroundTint an empty
     * LinkedHashMap.
     */
    public BackgroundTintHelper(BackStackEntryState entry) {
        hT.s(entry, "destination");
        this.view = entry;
        this.tintManager = new ArrayList();
        this.internalBackgroundTint = new LinkedHashMap();
    }

    public NavDestination.DeepLinkMatch matchDeepLinkPlaceholder() {
        return null;
    }
}
