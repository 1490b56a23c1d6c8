/*
 * Resolves drawables by resource id for a context, tints them from the theme, and caches both the
 * built drawables and the color filters used for tinting. getDrawable is the entry point. It
 * checks once that vector drawables load, then tries getCachedDrawable, falls back to the context,
 * and passes the result through tintDrawable and DrawableFixes. The optional delegate decides
 * which ids are built by hand and which ids get tints. Without a delegate nothing is built here
 * and only tint lists already cached are applied. One shared instance is used, and both
 * per-context caches are weakly keyed by context.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import androidx.collection.LongSparseArray;
import androidx.collection.LruCache;
import androidx.collection.SparseArrayCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.torrara.noghteha.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class DrawableManager {

    /**
     * Lazily created shared instance, assigned only inside the synchronized getInstance.
     */
    public static DrawableManager instance;
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Static and shared by every instance, and reached only through the synchronized
     * getPorterDuffColorFilter, so filters for the same color and mode are reused across callers.
     */
    public static final ColorFilterCache COLOR_FILTER_CACHE = new ColorFilterCache(6);
    /**
     * Maps each context to a SparseArrayCompat from resource id to ColorStateList. It is created
     * on first use in getTintList and only ever holds non-null lists the delegate returned.
     */
    public WeakHashMap tintLists;
    /**
     * Maps each context to a LongSparseArray keyed by packed asset cookie and data, whose values
     * are WeakReferences to Drawable.ConstantState. Entries whose state was collected are removed
     * the next time they are looked up.
     */
    public final WeakHashMap drawableCaches = new WeakHashMap<>(0);
    /**
     * When null, getCachedDrawable builds nothing, getTintList finds only already cached lists,
     * and tintDrawable adds no color filters.
     */
    public DrawableHooks delegate;
    /**
     * Scratch buffer reused for every Resources.getValue call, created on first use.
     */
    public TypedValue tempTypedValue;
    /**
     * Becomes true once the vector test drawable has loaded, so the check in getDrawable runs only
     * until it succeeds.
     */
    public boolean vectorChecked;

    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    /**
     * Returns a cached PorterDuffColorFilter for the color and mode pair, creating and storing one
     * on a miss. It is synchronized because the cache is static and shared.
     */
    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        PorterDuffColorFilter porterDuffColorFilter;
        LruCache cache = COLOR_FILTER_CACHE;
        cache.getClass();
        // The key mixes both inputs. For example, color 1 gives (1 + 31) * 31 = 992, plus the
        // mode's hash code.
        int key = mode.hashCode() + (color + 31) * 31;
        porterDuffColorFilter = (PorterDuffColorFilter) cache.get(key);
        if (porterDuffColorFilter == null) {
            porterDuffColorFilter = new PorterDuffColorFilter(color, mode);
            cache.put(key, porterDuffColorFilter);
        }
        return porterDuffColorFilter;
    }

    /**
     * Returns a drawable built earlier for this context and resource value, or else builds one for
     * the few ids handled here and caches its constant state. Returns null when neither applies,
     * leaving the caller to load the resource itself.
     */
    public final Drawable getCachedDrawable(Context context, int resId) {
        if (this.tempTypedValue == null) {
            this.tempTypedValue = new TypedValue();
        }
        TypedValue typedValue = this.tempTypedValue;
        // resolveRefs is true, so references are followed and the key describes the final resource
        // value rather than the reference.
        context.getResources().getValue(resId, typedValue, true);
        // Packs the asset cookie into the high 32 bits and the data into the low bits; for
        // example, cookie 2 and data 7 give 0x0000000200000007.
        long key = ((long) typedValue.assetCookie << 32) | typedValue.data;
        Drawable drawable = null;
        // Cache reads and writes take the instance lock, while the resource lookup above runs
        // outside it.
        synchronized (this) {
            LongSparseArray headers = (LongSparseArray) this.drawableCaches.get(context);
            if (headers != null) {
                WeakReference weakReference = (WeakReference) headers.get(key);
                if (weakReference != null) {
                    Drawable.ConstantState constantState = (Drawable.ConstantState) weakReference.get();
                    if (constantState != null) {
                        // Each hit yields a new drawable made from the shared constant state with
                        // this context's resources, so callers do not share one instance.
                        drawable = constantState.newDrawable(context.getResources());
                    } else {
                        // The constant state was garbage-collected, so the stale entry is cleared
                        // and the drawable is rebuilt below.
                        headers.remove(key);
                    }
                }
            }
        }
        if (drawable != null) {
            return drawable;
        }
        DrawableHooks hooks = this.delegate;
        // Only four ids are built here, and only when a delegate is set. The top background is two
        // stacked layers fetched through getDrawableFromDelegate, and the three rating bar sizes
        // differ only in their star dimension. Any other id yields null.
        Drawable created = hooks == null ? null : (resId == R.drawable.abc_cab_background_top_material ? new LayerDrawable(new Drawable[]{getDrawableFromDelegate(context, R.drawable.abc_cab_background_internal_bg), getDrawableFromDelegate(context, R.drawable.abc_cab_background_top_mtrl_alpha)}) : resId == R.drawable.abc_ratingbar_material ? DrawableHooks.createRatingBarDrawable(this, context, R.dimen.abc_star_big) : resId == R.drawable.abc_ratingbar_indicator_material ? DrawableHooks.createRatingBarDrawable(this, context, R.dimen.abc_star_medium) : resId == R.drawable.abc_ratingbar_small_material ? DrawableHooks.createRatingBarDrawable(this, context, R.dimen.abc_star_small) : null);
        if (created != null) {
            // Copies the resource value's changing-configurations mask onto the hand-built
            // drawable.
            created.setChangingConfigurations(typedValue.changingConfigurations);
            synchronized (this) {
                // A drawable without a constant state cannot be recreated from the cache, so it is
                // returned but not stored.
                Drawable.ConstantState constantState2 = created.getConstantState();
                if (constantState2 != null) {
                    WeakHashMap weakHashMap = this.drawableCaches;
                    LongSparseArray headers2 = (LongSparseArray) weakHashMap.get(context);
                    if (headers2 == null) {
                        headers2 = new LongSparseArray();
                        weakHashMap.put(context, headers2);
                    }
                    // Held weakly, so the cached state survives only while something else still
                    // references it.
                    headers2.put(key, new WeakReference(constantState2));
                }
            }
        }
        return created;
    }

    /**
     * Same as getDrawable. Nested loads made while the monitor is already held reenter it without
     * blocking.
     */
    public final synchronized Drawable getDrawableFromDelegate(Context context, int resId) {
        return getDrawable(context, resId);
    }

    /**
     * Resolution order is the cache or a hand-built drawable first, then the context's own loader,
     * then tinting, then DrawableFixes. Null is returned only if the context also yields null.
     */
    public final synchronized Drawable getDrawable(Context context, int resId) {
        Drawable cachedDrawable;
        if (!this.vectorChecked) {
            // Set before loading the test drawable because that load calls back into getDrawable.
            // With the flag already true, the nested call skips this block instead of recursing.
            this.vectorChecked = true;
            Drawable drawableFromDelegate = getDrawableFromDelegate(context, R.drawable.abc_vector_test);
            if (drawableFromDelegate != null && (drawableFromDelegate instanceof VectorDrawableCompat || "android.graphics.drawable.VectorDrawable".equals(drawableFromDelegate.getClass().getName()))) {
            } else {
                // Reset so the check runs again on the next call after a failure.
                this.vectorChecked = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
            }
        }
        cachedDrawable = getCachedDrawable(context, resId);
        if (cachedDrawable == null) {
            // Nothing was cached or built for this id, so the resource is loaded normally.
            cachedDrawable = context.getDrawable(resId);
        }
        if (cachedDrawable != null) {
            cachedDrawable = tintDrawable(context, resId, cachedDrawable);
        }
        if (cachedDrawable != null) {
            DrawableFixes.apply(cachedDrawable);
        }
        return cachedDrawable;
    }

    /**
     * Returns the tint list for an id in this context and asks the delegate only on a cache miss.
     * A null answer is not cached, so the delegate is asked again on every later call for that id.
     */
    public final synchronized ColorStateList getTintList(Context context, int resId) {
        ColorStateList delegateList = null;
        WeakHashMap map = this.tintLists;
        SparseArrayCompat tintMap = map != null ? (SparseArrayCompat) map.get(context) : null;
        ColorStateList colorStateList = tintMap != null ? (ColorStateList) tintMap.get(resId) : null;
        if (colorStateList == null) {
            DrawableHooks delegate = this.delegate;
            if (delegate != null) {
                delegateList = delegate.tintListFor(context, resId);
            }
            colorStateList = delegateList;
            if (colorStateList != null) {
                if (this.tintLists == null) {
                    this.tintLists = new WeakHashMap();
                }
                SparseArrayCompat newTintMap = (SparseArrayCompat) this.tintLists.get(context);
                if (newTintMap == null) {
                    newTintMap = new SparseArrayCompat(0);
                    this.tintLists.put(context, newTintMap);
                }
                // Reached only after this id missed in the context's map, so the id is not already
                // present.
                newTintMap.append(resId, colorStateList);
            }
        }
        return colorStateList;
    }

    /**
     * Applies the tint for an id in one of three ways: a tint list from getTintList, per-layer
     * color filters for seek bar and rating bar layer lists, or one theme color filter chosen from
     * the delegate's id groups. An id matching none of these is returned untouched.
     */
    public final Drawable tintDrawable(Context context, int resId, Drawable drawable) {
        ColorStateList colorStateList = getTintList(context, resId);
        if (colorStateList != null) {
            // Mutating first keeps the tint from changing other drawables that share the same
            // constant state.
            Drawable drawableMutate = drawable.mutate();
            drawableMutate.setTintList(colorStateList);
            DrawableHooks hooks = this.delegate;
            PorterDuff.Mode mode = null;
            // Only the switch thumb, and only with a delegate, swaps the default tint mode for
            // MULTIPLY.
            if (hooks != null && resId == R.drawable.abc_switch_thumb_material) {
                mode = PorterDuff.Mode.MULTIPLY;
            }
            if (mode != null) {
                drawableMutate.setTintMode(mode);
            }
            return drawableMutate;
        }
        DrawableHooks hooks = this.delegate;
        int normalAttr = R.attr.colorControlNormal;
        if (hooks != null) {
            if (resId == R.drawable.abc_seekbar_track_material) {
                // The cast throws ClassCastException if this id loads as anything but a
                // LayerDrawable. Background and secondary progress take the normal control color,
                // and progress takes the activated color.
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                Drawable backgroundLayer = layerDrawable.findDrawableByLayerId(android.R.id.background);
                PorterDuff.Mode seekBarMode = TintFilters.DEFAULT_MODE;
                DrawableHooks.setPorterDuffColorFilter(backgroundLayer, ThemeColors.getAttrColor(context, normalAttr), seekBarMode);
                DrawableHooks.setPorterDuffColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeColors.getAttrColor(context, normalAttr), seekBarMode);
                Drawable progressLayer = layerDrawable.findDrawableByLayerId(android.R.id.progress);
                int activatedAttr = R.attr.colorControlActivated;
                DrawableHooks.setPorterDuffColorFilter(progressLayer, ThemeColors.getAttrColor(context, activatedAttr), seekBarMode);
                return drawable;
            }
            if (resId == R.drawable.abc_ratingbar_material || resId == R.drawable.abc_ratingbar_indicator_material || resId == R.drawable.abc_ratingbar_small_material) {
                LayerDrawable ratingLayers = (LayerDrawable) drawable;
                Drawable ratingBackground = ratingLayers.findDrawableByLayerId(android.R.id.background);
                PorterDuff.Mode ratingMode = TintFilters.DEFAULT_MODE;
                // Unlike the seek bar, the rating background uses the disabled variant of the
                // normal control color, and both progress layers use the activated color.
                DrawableHooks.setPorterDuffColorFilter(ratingBackground, ThemeColors.getDisabledAttrColor(context, normalAttr), ratingMode);
                int activatedAttr = R.attr.colorControlActivated;
                DrawableHooks.setPorterDuffColorFilter(ratingLayers.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeColors.getAttrColor(context, activatedAttr), ratingMode);
                DrawableHooks.setPorterDuffColorFilter(ratingLayers.findDrawableByLayerId(android.R.id.progress), ThemeColors.getAttrColor(context, activatedAttr), ratingMode);
                return drawable;
            }
        }
        DrawableHooks tintHooks = this.delegate;
        if (tintHooks != null) {
            PorterDuff.Mode filterMode = TintFilters.DEFAULT_MODE;
            // -1 means the alpha is left unchanged; only the list divider sets a value.
            int alpha = -1;
            int colorAttr = 0;
            boolean tinted = true;
            // Groups are checked in this order, so an id listed in more than one group takes the
            // first match.
            if (DrawableHooks.arrayContains((int[]) tintHooks.normalTintIds, resId)) {
                colorAttr = R.attr.colorControlNormal;
            } else if (DrawableHooks.arrayContains((int[]) tintHooks.activatedTintIds, resId)) {
                colorAttr = R.attr.colorControlActivated;
            } else if (DrawableHooks.arrayContains((int[]) tintHooks.multiplyTintIds, resId)) {
                colorAttr = android.R.attr.colorBackground;
                // Ids in this group blend the background color with the drawable instead of using
                // the default mode.
                filterMode = PorterDuff.Mode.MULTIPLY;
            } else if (resId == R.drawable.abc_list_divider_mtrl_alpha) {
                colorAttr = android.R.attr.colorForeground;
                // Math.round(40.8f) gives 41, out of a 0 to 255 alpha range.
                alpha = Math.round(40.8f);
            } else if (resId == R.drawable.abc_dialog_material_background) {
                colorAttr = android.R.attr.colorBackground;
            } else {
                // Ids in no group are returned with no filter and without being mutated.
                tinted = false;
            }
            if (tinted) {
                // Mutated here for the same reason as above: the filter and alpha must not leak
                // into drawables that share state.
                Drawable mutated = drawable.mutate();
                mutated.setColorFilter(TintFilters.createFilter(ThemeColors.getAttrColor(context, colorAttr), filterMode));
                if (alpha != -1) {
                    mutated.setAlpha(alpha);
                }
            }
        }
        return drawable;
    }
}
