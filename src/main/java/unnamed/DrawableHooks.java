package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.TintAccess;

import com.torrara.noghteha.R;

/**
 * AppCompat's drawable hooks as DrawableManager reads them: the drawable ids tinted with a color filter
 * (by the normal control color, the activated control color, or the background color multiplied), the
 * tint lists, and the filter and rating bar helpers. Tint lists and rating bar composites are AppCompat's own.
 */
public class DrawableHooks {
    public final Object normalTintIds;
    public final Object activatedTintIds;
    public final Object multiplyTintIds;

    /** AppCompat's id sets. */
    public DrawableHooks() {
        this(new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha,
                        R.drawable.abc_ab_share_pack_mtrl_alpha},
                new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha,
                        R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material,
                        R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl,
                        R.drawable.abc_text_select_handle_right_mtrl},
                new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg,
                        R.drawable.abc_menu_hardkey_panel_mtrl_mult});
    }

    public DrawableHooks(int[] normalTintIds, int[] activatedTintIds, int[] multiplyTintIds) {
        this.normalTintIds = normalTintIds;
        this.activatedTintIds = activatedTintIds;
        this.multiplyTintIds = multiplyTintIds;
    }

    /** The tint list of a drawable resource, or null when it has none. */
    public ColorStateList tintListFor(Context context, int resId) {
        return TintAccess.getTintList(AppCompatDrawableManager.get(), context, resId);
    }

    /** The rating bar composite (background, secondary progress and progress stars) of the given star size. */
    public static Drawable createRatingBarDrawable(DrawableManager manager, Context context, int starSizeRes) {
        int resId = starSizeRes == R.dimen.abc_star_big ? R.drawable.abc_ratingbar_material
                : starSizeRes == R.dimen.abc_star_medium ? R.drawable.abc_ratingbar_indicator_material
                : R.drawable.abc_ratingbar_small_material;
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    /** Sets a shared color filter of the color on the drawable (mutated first); a null mode means the default. */
    public static void setPorterDuffColorFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
        drawable.mutate().setColorFilter(TintFilters.createFilter(color, mode == null ? TintFilters.DEFAULT_MODE : mode));
    }

    public static boolean arrayContains(int[] array, int value) {
        for (int id : array) {
            if (id == value) {
                return true;
            }
        }
        return false;
    }
}
