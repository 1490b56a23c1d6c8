/*
 * An immutable value describing a font loaded from a resource, with weight, style, variation
 * settings and loading strategy. equals compares all five fields and hashCode combines the same
 * five, so equal fonts hash alike. toString leaves out the variation settings.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.FontWeight;

public final class ResourceFont {

    public final int resId;
    public final FontWeight weight;
    public final int style;
    public final FontVariation.Settings variationSettings;
    public final int loadingStrategy;

    public ResourceFont(
            int resId,
            FontWeight weight,
            int style,
            FontVariation.Settings variationSettings,
            int loadingStrategy) {
        this.resId = resId;
        this.weight = weight;
        this.style = style;
        this.variationSettings = variationSettings;
        this.loadingStrategy = loadingStrategy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ResourceFont)) {
            return false;
        }

        if (resId != ((ResourceFont) other).resId) {
            return false;
        }
        // areEqual tolerates a null weight here, but hashCode calls weight.getWeight(), so weight
        // must be non-null for hashing.
        if (!Intrinsics.areEqual(weight, ((ResourceFont) other).weight)) {
            return false;
        }
        if (!FontStyle.b(style, ((ResourceFont) other).style)) {
            return false;
        }
        // variationSettings is dereferenced directly, so it must not be null.
        if (!variationSettings.equals(((ResourceFont) other).variationSettings)) {
            return false;
        }
        if (!AppUtils.loadingStrategyEquals(loadingStrategy, ((ResourceFont) other).loadingStrategy)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds resId and the numeric weight with factor 31: resId 2 and weight 400 give (62 +
        // 400) * 31 = 14322.
        int i = ((resId * 31) + weight.getWeight()) * 31;
        int i2 = Logger.combine(style, i, 31);
        int i3 = Logger.combine(loadingStrategy, i2, 31);
        // The settings' hash is added last, without another multiply.
        return variationSettings.getSettings().hashCode() + i3;
    }

    @Override
    public final String toString() {
        return "ResourceFont(resId="
                + resId
                + ", weight="
                + weight
                + ", style="
                + FontStyle.c(style)
                + ", loadingStrategy="
                + AppUtils.loadingStrategyName(loadingStrategy)
                + ")";
    }
}
