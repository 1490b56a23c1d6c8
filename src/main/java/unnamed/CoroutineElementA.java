package unnamed;

import androidx.compose.material3.ColorScheme;

/**
 * The three colours a card of the app draws with, as packed Color values: the accent of its
 * icon, its text and its dimmed text (MessageContentComposable's cards).
 */
public final class CoroutineElementA {
    public final long accentColor;
    public final long textColor;
    public final long mutedTextColor;

    public CoroutineElementA(long accentColor, long textColor, long mutedTextColor) {
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.mutedTextColor = mutedTextColor;
    }

    /** The card colours of a material scheme: primary, onSurface and onSurfaceVariant. */
    public static CoroutineElementA of(ColorScheme scheme) {
        return new CoroutineElementA(SchemeColors.primary(scheme), SchemeColors.onSurface(scheme), SchemeColors.onSurfaceVariant(scheme));
    }
}
