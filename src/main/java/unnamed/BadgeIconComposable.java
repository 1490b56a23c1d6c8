/*
 * Supplies two Compose content lambdas, chosen by kind. Kind 0 fills a text button's row with the
 * chat_leave label, styled with the label-medium style of the Typography read from
 * LocalColors.provider and colored with the held scheme's primary color. Any other kind fills a
 * badged box with an outlined mail icon, tinted onSurface and described by the
 * cd_unread_private_messages string. Both branches take the receiver scope, the Composer and the
 * changed-flags integer as their three arguments and return Unit. The mail vector is built once
 * and cached in the static WindowUtils.sharedState, so later compositions reuse the same
 * ImageVector.
 */
package unnamed;

import com.torrara.noghteha.R;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;

/**
 * One instance per call site: kind picks the branch in invoke, and colors supplies the tint for
 * either branch.
 */
public final class BadgeIconComposable implements Function3 {
    /**
     * 0 selects the text-button label; every other value selects the mail badge icon.
     */
    public final int kind;
    public final ColorScheme colors;

    public BadgeIconComposable(int colorScheme, ColorScheme badgeColors) {
        this.kind = colorScheme;
        this.colors = badgeColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        ColorScheme colorPair = this.colors;
        switch (this.kind) {
            case 0:
                RowScope purpleTextButton = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int num = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(purpleTextButton, "$this$TextButton");
                // Standard Compose skip check: if the masked changed flags equal 16 and the
                // composer allows skipping, the group keeps its previous output and the label is
                // not emitted again.
                if ((num & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String string = StringResources.stringResource(R.string.chat_leave, composer);
                    TextStyle labelMedium = ((Typography) composer.consume(LocalColors.provider)).getLabelMedium();
                    TextComposable.text(string, null, SchemeColors.primary(colorPair), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelMedium, composer, 0, 0, 65530);
                }
                return unit;
            default:
                BoxScope gamingCardBadge = (BoxScope) obj;
                Composer composer2 = (Composer) obj2;
                int num2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(gamingCardBadge, "$this$BadgedBox");
                // Same skip check as the label branch, applied to the badge content.
                if ((num2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The icon lives in a static field shared by every instance, so the path below
                    // is parsed only when that field is still null.
                    ImageVector icon = WindowUtils.sharedState;
                    if (icon == null) {
                        // build and cache the outlined mail icon
                        ImageVector.Builder imageVectorBuilder = ImageVectorBuilder.create("Outlined.Mail", false);
                        int defaultFillType = ImageVectorDefaults.defaultFillType;
                        SolidColor solidBrush = ColorKt.solidColor(ColorKt.defaultColor);
                        // Outer outline: a 20-by-16 rectangle from (2,4) to (22,20) with 2-unit
                        // curved corners, traced from (22,6) through the top-left, bottom-left and
                        // bottom-right corners back to the start.
                        PathBuilder pathBuilder = Strings2.startPath(22.0f, 6.0f);
                        pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.lineTo(4.0f, 4.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.verticalLineToRelative(12.0f);
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.horizontalLineToRelative(16.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.lineTo(22.0f, 6.0f);
                        pathBuilder.close();
                        // Envelope flap: a triangle from (20,6) down to its point at (12,10.99),
                        // across to (4,6) and back along the top edge to (20,6).
                        pathBuilder.moveTo(20.0f, 6.0f);
                        pathBuilder.lineToRelative(-8.0f, 4.99f);
                        pathBuilder.lineTo(4.0f, 6.0f);
                        pathBuilder.horizontalLineToRelative(16.0f);
                        pathBuilder.close();
                        // Envelope body: from (20,18) left to (4,18), up to (4,8), down to the V
                        // point at (12,13), up to (20,8) and back down to (20,18).
                        pathBuilder.moveTo(20.0f, 18.0f);
                        pathBuilder.lineTo(4.0f, 18.0f);
                        pathBuilder.lineTo(4.0f, 8.0f);
                        pathBuilder.lineToRelative(8.0f, 5.0f);
                        pathBuilder.lineToRelative(8.0f, -5.0f);
                        pathBuilder.verticalLineToRelative(10.0f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), solidBrush);
                        ImageVector built = imageVectorBuilder.build();
                        // Stored before use, so every later composition takes the cached path and
                        // skips the build.
                        WindowUtils.sharedState = built;
                        icon = built;
                    }
                    // Tinted with onSurface from the held scheme and labeled with the
                    // cd_unread_private_messages string for accessibility.
                    IconComposables.icon(icon, StringResources.stringResource(R.string.cd_unread_private_messages, composer2), androidx.compose.foundation.layout.d.k(Modifier.Companion, 24), SchemeColors.onSurface(colorPair), composer2, 384, 0);
                }
                return unit;
        }
    }
}
