/*
 * Static pass-throughs to Android constructors for notification channels and RGB colour spaces,
 * plus a canvas clip-out helper; each call builds or changes one platform object and keeps no
 * state. The platform classes and Canvas.clipOutRect used here need API level 26.
 */
package unnamed;

import android.app.NotificationChannel;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;

import java.util.function.DoubleUnaryOperator;

public abstract class ChannelAndColorSpaceFactory {
    public static ColorSpace.Rgb createRgbColorSpace(String name, float[] primaries, float[] whitePoint, DoubleUnaryOperator oetf, DoubleUnaryOperator eotf, float min, float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }

    /**
     * Takes the importance first, unlike the NotificationChannel constructor, which receives it
     * last.
     */
    public static NotificationChannel createNotificationChannel(int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }

    public static void emptyInit() {
    }

    public static void emptySetup() {
    }

    /**
     * Importance 4 is NotificationManager.IMPORTANCE_HIGH; the channel ID is fixed, so repeated
     * calls describe the same channel.
     */
    public static NotificationChannel createDmNotificationChannel(String name) {
        return new NotificationChannel("noghteha_dm_notifications", name, 4);
    }

    /**
     * Passing a null sound and null attributes leaves the channel silent.
     */
    public static void muteChannelSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static ColorSpace.Rgb.TransferParameters createTransferParameters(double a, double b, double c, double d, double e, double f, double gamma) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, gamma);
    }

    public static ColorSpace.Rgb createRgbColorSpaceWithParameters(String name, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters function) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, function);
    }

    public static void clipCanvasOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static NotificationChannel createGeohashNotificationChannel(String name) {
        return new NotificationChannel("noghteha_geohash_notifications", name, 4);
    }
}
