package unnamed;

import com.google.android.material.color.utilities.Cam16;
import com.google.android.material.color.utilities.Cam16Access;
import com.google.android.material.color.utilities.ViewingConditions;

/**
 * A colour in the CAM16 appearance model (Material's Cam16) with its hue, chroma, lightness J and
 * CAM16-UCS coordinates as float fields.
 */
public final class HctColor {
    public final Cam16 cam;
    public final float hue;
    public final float chroma;
    public final float j;
    public final float jStar;
    public final float aStar;
    public final float bStar;

    public HctColor(Cam16 cam) {
        this.cam = cam;
        this.hue = (float) cam.getHue();
        this.chroma = (float) cam.getChroma();
        this.j = (float) cam.getJ();
        this.jStar = (float) cam.getJstar();
        this.aStar = (float) cam.getAstar();
        this.bStar = (float) cam.getBstar();
    }

    /** The CAM16 colour of an ARGB int. */
    public static HctColor fromColor(int argb) {
        return new HctColor(Cam16.fromInt(argb));
    }

    /** The CAM16 colour of lightness J, chroma and hue (degrees). */
    public static HctColor fromJch(float j, float chroma, float hue) {
        return new HctColor(Cam16Access.fromJch(j, chroma, hue));
    }

    /** The ARGB colour seen in the given viewing conditions. */
    public int toColor(ViewingConditions viewingConditions) {
        return Cam16Access.viewed(this.cam, viewingConditions);
    }
}
