/*
 * Converts packed colours between two RGB colour spaces by building one 3x3 matrix in the
 * constructor and applying it to each colour in convert. When the white points match, the matrix
 * is the destination's inverse transform times the source's transform. Otherwise each side not
 * already on the D50 illuminant is Bradford-adapted to a fixed reference XYZ before the two are
 * combined. convert passes each channel through a DoubleOperator built on the source space,
 * multiplies by the matrix, passes the results through one built on the destination space, and
 * packs them with the original alpha.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.Adaptation;
import androidx.compose.ui.graphics.colorspace.ColorSpaceKt;
import androidx.compose.ui.graphics.colorspace.Illuminant;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.WhitePoint;

public final class ColorTransform extends PackedColorConnector {
    public final Rgb destination;
    public final float[] transform;
    public final Rgb source;

    public ColorTransform(Rgb source, Rgb destination, int i) {
        super(destination, source, destination, null);
        this.source = source;
        this.destination = destination;
        WhitePoint destinationWhitePoint = destination.getWhitePoint();
        WhitePoint sourceWhitePoint = source.getWhitePoint();
        boolean sameWhitePoint = ColorSpaceKt.compare(sourceWhitePoint, destinationWhitePoint);
        float[] sourceToXyz = source.getTransform();
        float[] destinationFromXyz = destination.getInverseTransform();
        float[] matrix;
        if (sameWhitePoint) {
            matrix = ColorSpaceKt.mul3x3(destinationFromXyz, sourceToXyz);
        } else {
            float[] sourceWhiteXyz = sourceWhitePoint.toXyz$ui_graphics_release();
            WhitePoint destinationWhite = destination.getWhitePoint();
            float[] destinationWhiteXyz = destinationWhite.toXyz$ui_graphics_release();
            WhitePoint referenceWhite = Illuminant.INSTANCE.getD50();
            boolean sourceIsReference = ColorSpaceKt.compare(sourceWhitePoint, referenceWhite);
            float[] adaptation = Adaptation.Companion.getBradford().getTransform$ui_graphics_release();
            // Both sides are adapted to the reference white before being combined
            if (!sourceIsReference) {
                // The source matrix is adapted only when the source white differs from D50; a D50
                // source keeps its plain transform.
                sourceToXyz = ColorSpaceKt.mul3x3(ColorSpaceKt.chromaticAdaptation(adaptation, sourceWhiteXyz, new float[]{0.964212F, 1.0F, 0.825188F}), sourceToXyz);
            }
            // The destination side uses its inverse transform directly when its white is D50, else
            // the inverse of its adapted transform. When i is 3, the source matrix is also scaled
            // component-wise by source white over destination white, for example the X row by
            // sourceWhiteXyz[0] / destinationWhiteXyz[0].
            matrix = ColorSpaceKt.mul3x3(!ColorSpaceKt.compare(destinationWhite, referenceWhite) ? ColorSpaceKt.inverse3x3(ColorSpaceKt.mul3x3(ColorSpaceKt.chromaticAdaptation(adaptation, destinationWhiteXyz, new float[]{0.964212F, 1.0F, 0.825188F}), destination.getTransform())) : destinationFromXyz,
                    i == 3 ? ColorSpaceKt.mul3x3Diag(new float[]{sourceWhiteXyz[0] / destinationWhiteXyz[0], sourceWhiteXyz[1] / destinationWhiteXyz[1], sourceWhiteXyz[2] / destinationWhiteXyz[2]}, sourceToXyz) : sourceToXyz);
        }
        this.transform = matrix;
    }

    @Override
    public final long convert(long color) {
        float red = Wn.i(color);
        float green = Wn.h(color);
        float blue = Wn.f(color);
        float alpha = Wn.e(color);
        DoubleOperator sourceTransfer = new DoubleOperator(this.source, 1);
        float linearRed = (float) sourceTransfer.d(red);
        float linearGreen = (float) sourceTransfer.d(green);
        float linearBlue = (float) sourceTransfer.d(blue);
        float[] matrix = this.transform;
        // The matrix is read column-major: indices 0, 3 and 6 form the first output row. Despite
        // their names, x, y and z are destination channels, because the matrix already folds in
        // the destination's inverse transform.
        float x = (matrix[0] * linearRed) + (matrix[3] * linearGreen) + (matrix[6] * linearBlue);
        float y = (matrix[1] * linearRed) + (matrix[4] * linearGreen) + (matrix[7] * linearBlue);
        float z = (matrix[2] * linearRed) + (matrix[5] * linearGreen) + (matrix[8] * linearBlue);
        DoubleOperator destinationTransfer = new DoubleOperator(this.destination, 0);
        return ColorMath.b((float) destinationTransfer.d(x), (float) destinationTransfer.d(y), (float) destinationTransfer.d(z), alpha, this.destination);
    }
}
