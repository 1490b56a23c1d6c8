/*
 * Composable content lambda that draws a two-state toggle icon chosen by selected. Variant 0 draws
 * a favorite star, variant 1 a bookmark, and any other variant a second favorite-star style. Every
 * branch follows the same path. It skips the group when Compose allows it. Otherwise it takes a
 * stock icon when selected, or an outlined vector that is built on first use and kept in a static
 * field. It looks up a content description that flips between add and remove, then calls
 * IconComposables.Icon. The three caches are separate static fields, so each outline is built at
 * most once per field.
 */
package unnamed;

import com.torrara.noghteha.R;
import androidx.compose.runtime.Composer;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StarKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class FavoriteIconContent implements Function2 {
    /**
     * Picks the branch in invoke: 0, 1, or any other value for the default branch.
     */
    public final int variant;
    /**
     * Chooses the icon and the content description. In variant 0 and the default branch it also
     * chooses the tint.
     */
    public final boolean selected;

    public FavoriteIconContent(int variant, boolean z) {
        this.variant = variant;
        this.selected = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Modifier.Companion modifierCompanion = Modifier.Companion;
                Unit unit = Unit.INSTANCE;
                Composer composer = (Composer) obj;
                // Low two bits of the changed mask equal to 2, together with a composer that
                // reports skipping, skips the whole group: nothing is drawn and no icon is built.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    boolean z = this.selected;
                    ImageVector starIcon;
                    if (z) {
                        starIcon = StarKt.getStar(Icons.Filled.INSTANCE);
                    } else {
                        // The static cache is read first, and the path below is built only while
                        // it is still null.
                        starIcon = IconCache.starBorder;
                        if (starIcon == null) {
                            // Build the outlined star border once and cache it
                            ImageVector.Builder builder = ImageVectorBuilder.create("Outlined.StarBorder", false);
                            int fillType = ImageVectorDefaults.defaultFillType;
                            SolidColor fill = ColorKt.solidColor(ColorKt.defaultColor);
                            PathBuilder path = new PathBuilder();
                            // Two closed subpaths in viewport units. The first is the outer star
                            // outline. The second is a smaller inner star starting at 12,15.4 and
                            // traced in the opposite direction round the centre.
                            path.moveTo(22.0F, 9.24F);
                            path.lineToRelative(-7.19F, -0.62F);
                            path.lineTo(12.0F, 2.0F);
                            path.lineTo(9.19F, 8.63F);
                            path.lineTo(2.0F, 9.24F);
                            path.lineToRelative(5.46F, 4.73F);
                            path.lineTo(5.82F, 21.0F);
                            path.lineTo(12.0F, 17.27F);
                            path.lineTo(18.18F, 21.0F);
                            path.lineToRelative(-1.63F, -7.03F);
                            path.lineTo(22.0F, 9.24F);
                            path.close();
                            path.moveTo(12.0F, 15.4F);
                            path.lineToRelative(-3.76F, 2.27F);
                            path.lineToRelative(1.0F, -4.28F);
                            path.lineToRelative(-3.32F, -2.88F);
                            path.lineToRelative(4.38F, -0.38F);
                            path.lineTo(12.0F, 6.1F);
                            path.lineToRelative(1.71F, 4.04F);
                            path.lineToRelative(4.38F, 0.38F);
                            path.lineToRelative(-3.32F, 2.88F);
                            path.lineToRelative(1.0F, 4.28F);
                            path.lineTo(12.0F, 15.4F);
                            path.close();
                            // Once built, the vector is stored so that later unselected calls in
                            // this variant skip the block.
                            ImageVectorBuilder.addPath(builder, path.getNodes(), fill);
                            starIcon = builder.build();
                            IconCache.starBorder = starIcon;
                        }
                    }
                    // Each selection state passes its own integer key to Strings2.stringResource
                    // along with the resource id.
                    int i = z ? -1071774963 : -1071773398;
                    // Selected maps to the remove-favorite description and unselected to
                    // add-favorite.
                    int i2 = z ? R.string.cd_remove_favorite : R.string.cd_add_favorite;
                    String stringResource = Strings2.stringResource(composer, i, i2, composer, false);
                    // The modifier is d.k applied to the Modifier companion with 20. The tint
                    // switches between TextColors.activeColor and inactiveColor according to
                    // selected.
                    IconComposables.Icon(starIcon, stringResource, androidx.compose.foundation.layout.d.k(modifierCompanion, 20), z ? TextColors.activeColor : TextColors.inactiveColor, composer, 384, 0);
                }
                return unit;
            }
            case 1: {
                Unit unit2 = Unit.INSTANCE;
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    boolean z2 = this.selected;
                    ImageVector bookmarkIcon;
                    if (z2) {
                        // The selected icon comes from MediaUtils.getBookmarkIcon(). The
                        // unselected outline is cached separately in
                        // ComparatorFactory.bookmarkBorderIcon.
                        bookmarkIcon = MediaUtils.getBookmarkIcon();
                    } else {
                        bookmarkIcon = ComparatorFactory.bookmarkBorderIcon;
                        if (bookmarkIcon == null) {
                            // Build the outlined bookmark border once and cache it
                            ImageVector.Builder builder2 = ImageVectorBuilder.create("Outlined.BookmarkBorder", false);
                            int fillType2 = ImageVectorDefaults.defaultFillType;
                            SolidColor fill2 = ColorKt.solidColor(ColorKt.defaultColor);
                            PathBuilder path2 = new PathBuilder();
                            // The outer shape has rounded top corners made by the two relative
                            // curves and a V at the bottom going from 21 up to 18 and back to 21.
                            // The second subpath is the inset frame between x 7 and 17.
                            path2.moveTo(17.0F, 3.0F);
                            path2.lineTo(7.0F, 3.0F);
                            path2.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path2.verticalLineToRelative(16.0F);
                            path2.lineToRelative(7.0F, -3.0F);
                            path2.lineToRelative(7.0F, 3.0F);
                            path2.lineTo(19.0F, 5.0F);
                            path2.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path2.close();
                            path2.moveTo(17.0F, 18.0F);
                            path2.lineToRelative(-5.0F, -2.18F);
                            path2.lineTo(7.0F, 18.0F);
                            path2.lineTo(7.0F, 5.0F);
                            path2.horizontalLineToRelative(10.0F);
                            path2.verticalLineToRelative(13.0F);
                            path2.close();
                            ImageVectorBuilder.addPath(builder2, path2.getNodes(), fill2);
                            bookmarkIcon = builder2.build();
                            ComparatorFactory.bookmarkBorderIcon = bookmarkIcon;
                        }
                    }
                    int i3 = z2 ? -1246726005 : -1246724440;
                    int i4 = z2 ? R.string.cd_remove_bookmark : R.string.cd_add_bookmark;
                    // No modifier is passed, and the trailing flags are 0 and 4. The tint does not
                    // depend on selection: it is the theme primary read through composer.consume
                    // of AppColorsFactory.localColors, then passed through copyWithAlpha with 0.8
                    // and 14.
                    IconComposables.Icon(bookmarkIcon, Strings2.stringResource(composer2, i3, i4, composer2, false), null, ColorKt.copyWithAlpha(0.8F, 14, SchemeColors.primary((ColorScheme) composer2.consume(AppColorsFactory.localColors))), composer2, 0, 4);
                }
                return unit2;
            }
            // Same skip, cache and description steps as variant 0, but with its own cache field,
            // its own string keys, a d.k value of 16 and fixed colors.
            default: {
                Modifier.Companion modifierCompanion3 = Modifier.Companion;
                Unit unit3 = Unit.INSTANCE;
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    boolean z3 = this.selected;
                    ImageVector starIcon2;
                    if (z3) {
                        starIcon2 = StarKt.getStar(Icons.Filled.INSTANCE);
                    } else {
                        // Cached in Coroutines.starIcon, which is separate from variant 0's
                        // IconCache.starBorder. Each outline is built on its own.
                        starIcon2 = Coroutines.starIcon;
                        if (starIcon2 == null) {
                            // Build the outlined star once and cache it
                            ImageVector.Builder builder3 = ImageVectorBuilder.create("Outlined.Star", false);
                            int fillType3 = ImageVectorDefaults.defaultFillType;
                            SolidColor fill3 = ColorKt.solidColor(ColorKt.defaultColor);
                            PathBuilder path3 = new PathBuilder();
                            // One closed subpath that starts and ends at the bottom notch
                            // 12,17.27. Unlike variant 0's border, there is no inner subpath.
                            path3.moveTo(12.0F, 17.27F);
                            path3.lineTo(18.18F, 21.0F);
                            path3.lineToRelative(-1.64F, -7.03F);
                            path3.lineTo(22.0F, 9.24F);
                            path3.lineToRelative(-7.19F, -0.61F);
                            path3.lineTo(12.0F, 2.0F);
                            path3.lineTo(9.19F, 8.63F);
                            path3.lineTo(2.0F, 9.24F);
                            path3.lineToRelative(5.46F, 4.73F);
                            path3.lineTo(5.82F, 21.0F);
                            path3.lineTo(12.0F, 17.27F);
                            path3.close();
                            ImageVectorBuilder.addPath(builder3, path3.getNodes(), fill3);
                            starIcon2 = builder3.build();
                            Coroutines.starIcon = starIcon2;
                        }
                    }
                    int i5 = z3 ? 1512804340 : 1512805905;
                    int i6 = z3 ? R.string.cd_remove_favorite : R.string.cd_add_favorite;
                    String stringResource2 = Strings2.stringResource(composer3, i5, i6, composer3, false);
                    // The tint comes from raw long color values converted by ColorMath.fromLong
                    // rather than from TextColors.
                    long j = z3 ? 4294956800L : 4283215696L;
                    IconComposables.Icon(starIcon2, stringResource2, androidx.compose.foundation.layout.d.k(modifierCompanion3, 16), ColorMath.fromLong(j), composer3, 384, 0);
                }
                return unit3;
            }
        }
    }
}
