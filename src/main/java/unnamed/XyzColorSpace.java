/*
 * Defines a colour space through two fixed 3x3 matrices and a per-component nonlinearity. g
 * multiplies r, g, b by forwardMatrix, applies BitMask.linearize to each result, multiplies by
 * inverseMatrix, and hands the values with alpha to ColorMath.color for the target space. e and f
 * run the reverse path: clamp, multiply by the inverse of inverseMatrix, cube each component, then
 * multiply by the inverse of forwardMatrix. e packs the first two results into a long and f
 * returns the third.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpace;

public final class XyzColorSpace extends ColorSpace {
    /**
     * All four matrices are stored column-major, with column c at indices 3c to 3c+2; so the first
     * output is m[0]*x + m[3]*y + m[6]*z.
     */
    public static final float[] forwardMatrix;
    public static final float[] inverseMatrix;
    public static final float[] forwardCoefficients;
    public static final float[] inverseCoefficients;

    static {
        float[] m = {
                0.818933f, 0.032984544f, 0.0482003f,
                0.36186674f, 0.9293119f, 0.26436627f,
                -0.12885971f, 0.03614564f, 0.6338517f
        };
        float[] adaptation = (float[]) ConnectionTracker.instance.matrix;
        float[] sourceWhite = {0.964212f, 1.0f, 0.8251883f};
        // forwardMatrix combines m with an adaptation matrix built from
        // ConnectionTracker.instance.matrix, the sourceWhite triple and a second triple, so that
        // instance must already hold its matrix when this class loads.
        forwardMatrix = MatrixUtils.multiplyMatrices(m, MatrixUtils.adapt(adaptation, sourceWhite, new float[]{0.95042855f, 1.0f, 1.0889004f}));
        inverseMatrix = new float[]{
                0.21045426f, 1.9779985f, 0.025904037f,
                0.7936178f, -2.4285922f, 0.78277177f,
                -0.004072047f, 0.4505937f, -0.80867577f
        };
        // Both inverses are computed once at class load, so e and f only multiply.
        forwardCoefficients = MatrixUtils.invert(forwardMatrix);
        inverseCoefficients = MatrixUtils.invert(inverseMatrix);
    }

    @Override
    public final float b(int i) {
        // Upper bound per component: 1 for component 0 and 0.5 for the others, the same bounds e
        // and f clamp to.
        return i == 0 ? 1.0f : 0.5f;
    }

    @Override
    public final float c(int i) {
        // Lower bound per component: 0 for component 0 and -0.5 for the others.
        return i == 0 ? 0.0f : -0.5f;
    }

    @Override
    public final long e(float x, float y, float z) {
        // Clamp the components to their valid ranges before converting
        float dx = x < 0.0f ? 0.0f : (x > 1.0f ? 1.0f : x);
        // For example, y = 0.8 is clamped to 0.5 and y = -0.7 to -0.5 before the matrix step.
        float dy = y < -0.5f ? -0.5f : (y > 0.5f ? 0.5f : y);
        float dz = z < -0.5f ? -0.5f : (z > 0.5f ? 0.5f : z);
        float[] m = inverseCoefficients;
        float sx = m[0] * dx + m[3] * dy + m[6] * dz;
        float sy = m[1] * dx + m[4] * dy + m[7] * dz;
        float sz = m[2] * dx + m[5] * dy + m[8] * dz;
        // Cubing sits between the two inverse matrices, at the point where g applies linearize.
        float cx = sx * sx * sx;
        float cy = sy * sy * sy;
        float cz = sz * sz * sz;
        float[] fc = forwardCoefficients;
        float fdx = fc[0] * cx + fc[3] * cy + fc[6] * cz;
        float fdy = fc[1] * cx + fc[4] * cy + fc[7] * cz;
        // fdx goes into the high 32 bits and fdy into the low 32. The 0xFFFFFFFFL mask stops a
        // negative fdy bit pattern, such as that of -1.0f, from sign-extending over fdx.
        return ((long) Float.floatToRawIntBits(fdx)) << 32 | (Float.floatToRawIntBits(fdy) & 0xFFFFFFFFL);
    }

    @Override
    public final float f(float x, float y, float z) {
        float dx = x < 0.0f ? 0.0f : (x > 1.0f ? 1.0f : x);
        float dy = y < -0.5f ? -0.5f : (y > 0.5f ? 0.5f : y);
        float dz = z < -0.5f ? -0.5f : (z > 0.5f ? 0.5f : z);
        float[] m = inverseCoefficients;
        float sx = m[0] * dx + m[3] * dy + m[6] * dz;
        float sy = m[1] * dx + m[4] * dy + m[7] * dz;
        float sz = m[2] * dx + m[5] * dy + m[8] * dz;
        float[] fc = forwardCoefficients;
        float cz = sz * sz * sz;
        // Only the third output row is computed, after the same clamp and first matrix step as in
        // e.
        float fdz = fc[2] * (sx * sx * sx) + fc[5] * (sy * sy * sy) + fc[8] * cz;
        return fdz;
    }

    @Override
    public final long g(float r, float g, float b, float a, ColorSpace g1) {
        float[] m = forwardMatrix;
        float lx = m[0] * r + m[3] * g + m[6] * b;
        float ly = m[1] * r + m[4] * g + m[7] * b;
        float lz = m[2] * r + m[5] * g + m[8] * b;
        // The nonlinearity is applied to each component separately, between the two matrix
        // multiplications.
        float slx = BitMask.linearize(lx);
        float sly = BitMask.linearize(ly);
        float slz = BitMask.linearize(lz);
        float[] im = inverseMatrix;
        float nr = im[0] * slx + im[3] * sly + im[6] * slz;
        float ng = im[1] * slx + im[4] * sly + im[7] * slz;
        float nb = im[2] * slx + im[5] * sly + im[8] * slz;
        // Alpha and the target space g1 pass unchanged to ColorMath.color.
        return ColorMath.color(nr, ng, nb, a, g1);
    }

    public XyzColorSpace(int n, long v, String s) {
        super(n, v, s);
    }
}
