/*
 * Works on 4×4 float matrices stored as flat 16-element arrays. Static helpers reset, multiply and
 * translate an array in place, and project a packed 2D point or a rectangle through it; instances
 * wrap one array for value equality, hashing and printing. Each static helper first checks length
 * and does nothing, or returns the point unchanged, when an array has fewer than 16 entries. The
 * projection helpers read only entries 0, 1, 3, 4, 5, 7, 12, 13 and 15, take z as 0 and scale by
 * the reciprocal of the computed w.
 */
package unnamed;

import androidx.compose.ui.geometry.MutableRect;
import java.util.Arrays;
import kotlin.text.StringsKt;

public final class Matrix4 {

    /**
     * The constructor stores the caller's array itself, so changes made to it through the static
     * helpers show up in equals, hashCode and toString.
     */
    public final float[] values;

    public Matrix4(float[] values) {
        this.values = values;
    }

    /**
     * Builds a new array on each call, so callers may mutate it; the ones sit at indices 0, 5, 10
     * and 15.
     */
    public static float[] identity() {
        return new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    }

    /**
     * Takes x as raw float bits in the high 32 bits and y in the low 32, and returns the result
     * packed the same way: x' = (m[0]x + m[4]y + m[12])·s and y' = (m[1]x + m[5]y + m[13])·s, with
     * s = 1/(m[3]x + m[7]y + m[15]). For example, an identity with m[12] = 5 maps (2, 3) to (7,
     * 3).
     */
    public static final long transform(long j, float[] m) {
        if (m.length < 16) {
            return j;
        }
        float f = m[0];
        float f2 = m[1];
        float f3 = m[3];
        float f4 = m[4];
        float f5 = m[5];
        float f6 = m[7];
        float f7 = m[12];
        float f8 = m[13];
        float f9 = m[15];
        // The int cast of the shifted value keeps x's bits, and masking the low word gives y's
        // bits.
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L));
        float f10 = 1 / ((f6 * intBitsToFloat2) + (f3 * intBitsToFloat) + f9);
        // With the sign bit cleared, the raw bits reach those of positive infinity only for an
        // infinite or NaN reciprocal, as when the denominator is 0; the scale then becomes 0, so
        // finite coordinates map to (0, 0) instead of blowing up.
        if ((Float.floatToRawIntBits(f10) & Integer.MAX_VALUE) >= 2139095040) {
            f10 = 0.0f;
        }
        // Each float's raw bits are masked to 32 bits before the shift or OR, so sign extension of
        // a negative coordinate cannot spill into the other half.
        return ((Float.floatToRawIntBits((((f4 * intBitsToFloat2) + (f * intBitsToFloat)) + f7) * f10) & 4294967295L) << 32) | (Float.floatToRawIntBits((((f5 * intBitsToFloat2) + (f2 * intBitsToFloat)) + f8) * f10) & 4294967295L);
    }

    /**
     * Maps the four corner points built from (left or right) with (top or bottom). The box enclosing
     * them is stored back: minima into left and top, maxima into right and bottom.
     */
    public static final void transformBounds(float[] m, MutableRect rect) {
        if (m.length < 16) {
            return;
        }
        float f = m[0];
        float f2 = m[1];
        float f3 = m[3];
        float f4 = m[4];
        float f5 = m[5];
        float f6 = m[7];
        float f7 = m[12];
        float f8 = m[13];
        float f9 = m[15];
        float f10 = rect.getLeft();
        float f11 = rect.getTop();
        float f12 = rect.getRight();
        float f13 = rect.getBottom();
        // Each corner gets its own divisor because w depends on that corner's x and y; an infinite
        // or NaN reciprocal is zeroed as in transform, which sends that corner to the origin.
        float f14 = 1.0f / ((f3 * f10) + (f6 * f11) + f9);
        int floatToRawIntBits = Float.floatToRawIntBits(f14) & Integer.MAX_VALUE;
        float f15 = 0.0f;
        if (floatToRawIntBits >= 2139095040) {
            f14 = 0.0f;
        }
        float f16 = ((f * f10) + (f4 * f11) + f7) * f14;
        float f17 = ((f2 * f10) + (f5 * f11) + f8) * f14;
        float f18 = 1.0f / ((f3 * f10) + (f6 * f13) + f9);
        int floatToRawIntBits2 = Float.floatToRawIntBits(f18) & Integer.MAX_VALUE;
        if (floatToRawIntBits2 >= 2139095040) {
            f18 = 0.0f;
        }
        float f19 = ((f * f10) + (f4 * f13) + f7) * f18;
        float f20 = ((f2 * f10) + (f5 * f13) + f8) * f18;
        float f21 = 1.0f / ((f3 * f12) + (f6 * f11) + f9);
        int floatToRawIntBits3 = Float.floatToRawIntBits(f21) & Integer.MAX_VALUE;
        if (floatToRawIntBits3 >= 2139095040) {
            f21 = 0.0f;
        }
        float f22 = ((f * f12) + (f4 * f11) + f7) * f21;
        float f23 = ((f2 * f12) + (f5 * f11) + f8) * f21;
        float f24 = 1.0f / ((f3 * f12) + (f6 * f13) + f9);
        int floatToRawIntBits4 = Float.floatToRawIntBits(f24) & Integer.MAX_VALUE;
        // The test is inverted but has the same effect: f15 starts at 0 and takes the reciprocal
        // only when it is finite.
        if (floatToRawIntBits4 < 2139095040) {
            f15 = f24;
        }
        float f25 = ((f * f12) + (f4 * f13) + f7) * f15;
        float f26 = ((f2 * f12) + (f5 * f13) + f8) * f15;
        // Min and max are taken over all four corners because a rotation or projection can reorder
        // them, so the corner that began leftmost need not stay leftmost.
        rect.setLeft(Math.min(f16, Math.min(f19, Math.min(f22, f25))));
        rect.setTop(Math.min(f17, Math.min(f20, Math.min(f23, f26))));
        rect.setRight(Math.max(f16, Math.max(f19, Math.max(f22, f25))));
        rect.setBottom(Math.max(f17, Math.max(f20, Math.max(f23, f26))));
    }

    /**
     * Overwrites all 16 entries in place with the same values that identity returns.
     */
    public static final void setIdentity(float[] m) {
        if (m.length < 16) {
            return;
        }
        m[0] = 1.0f;
        m[1] = 0.0f;
        m[2] = 0.0f;
        m[3] = 0.0f;
        m[4] = 0.0f;
        m[5] = 1.0f;
        m[6] = 0.0f;
        m[7] = 0.0f;
        m[8] = 0.0f;
        m[9] = 0.0f;
        m[10] = 1.0f;
        m[11] = 0.0f;
        m[12] = 0.0f;
        m[13] = 0.0f;
        m[14] = 0.0f;
        m[15] = 1.0f;
    }

    /**
     * Replaces lhs with the product whose entry r*4+c is the sum over k of lhs[r*4+k]·rhs[k*4+c];
     * rhs is not written. Every input is read into locals before the first write, so passing one
     * array as both arguments squares it correctly. For example, when both hold an identity with 2
     * at index 12, index 12 of the result is 2 + 2 = 4.
     */
    public static final void times(float[] lhs, float[] rhs) {
        if (lhs.length < 16) {
            return;
        }
        if (rhs.length < 16) {
            return;
        }
        float f = lhs[0];
        float f2 = rhs[0];
        float f3 = lhs[1];
        float f4 = rhs[4];
        float f5 = lhs[2];
        float f6 = rhs[8];
        float f7 = lhs[3];
        float f8 = rhs[12];
        float f9 = (f7 * f8) + ((f5 * f6) + ((f3 * f4) + (f * f2)));
        float f10 = rhs[1];
        float f11 = rhs[5];
        float f12 = rhs[9];
        float f13 = rhs[13];
        float f14 = (f7 * f13) + ((f5 * f12) + ((f3 * f11) + (f * f10)));
        float f15 = rhs[2];
        float f16 = rhs[6];
        float f17 = rhs[10];
        float f18 = rhs[14];
        float f19 = (f7 * f18) + ((f5 * f17) + ((f3 * f16) + (f * f15)));
        float f20 = rhs[3];
        float f21 = rhs[7];
        float f22 = rhs[11];
        float f23 = rhs[15];
        float f24 = (f7 * f23) + ((f5 * f22) + ((f3 * f21) + (f * f20)));
        float f25 = lhs[4];
        float f26 = lhs[5];
        float f27 = lhs[6];
        float f28 = lhs[7];
        float f29 = (f28 * f8) + ((f27 * f6) + ((f26 * f4) + (f25 * f2)));
        float f30 = (f28 * f13) + ((f27 * f12) + ((f26 * f11) + (f25 * f10)));
        float f31 = (f28 * f18) + ((f27 * f17) + ((f26 * f16) + (f25 * f15)));
        float f32 = (f28 * f23) + ((f27 * f22) + ((f26 * f21) + (f25 * f20)));
        float f33 = lhs[8];
        float f34 = lhs[9];
        float f35 = lhs[10];
        float f36 = lhs[11];
        float f37 = (f36 * f8) + ((f35 * f6) + ((f34 * f4) + (f33 * f2)));
        float f38 = (f36 * f13) + ((f35 * f12) + ((f34 * f11) + (f33 * f10)));
        float f39 = (f36 * f18) + ((f35 * f17) + ((f34 * f16) + (f33 * f15)));
        float f40 = (f36 * f23) + ((f35 * f22) + ((f34 * f21) + (f33 * f20)));
        float f41 = lhs[12];
        float f42 = lhs[13];
        float f43 = lhs[14];
        float f44 = lhs[15];
        float f45 = (f8 * f44) + ((f6 * f43) + ((f4 * f42) + (f2 * f41)));
        float f46 = (f13 * f44) + ((f12 * f43) + ((f11 * f42) + (f10 * f41)));
        float f47 = (f18 * f44) + ((f17 * f43) + ((f16 * f42) + (f15 * f41)));
        float f48 = (f44 * f23) + ((f43 * f22) + ((f42 * f21) + (f41 * f20)));
        lhs[0] = f9;
        lhs[1] = f14;
        lhs[2] = f19;
        lhs[3] = f24;
        lhs[4] = f29;
        lhs[5] = f30;
        lhs[6] = f31;
        lhs[7] = f32;
        lhs[8] = f37;
        lhs[9] = f38;
        lhs[10] = f39;
        lhs[11] = f40;
        lhs[12] = f45;
        lhs[13] = f46;
        lhs[14] = f47;
        lhs[15] = f48;
    }

    /**
     * Composes a translation by (f, f2, f3) onto m; only entries 12 to 15 change, with entry 12+i
     * becoming m[i]·f + m[4+i]·f2 + m[8+i]·f3 + m[12+i]. For example, translate(2, 3, 0) on the
     * identity yields 2, 3, 0, 1 there, and a second identical call yields 4, 6, 0, 1.
     */
    public static final void translate(float f, float f2, float f3, float[] m) {
        if (m.length < 16) {
            return;
        }
        float f4 = (m[0] * f) + (m[4] * f2) + (m[8] * f3) + m[12];
        float f5 = (m[1] * f) + (m[5] * f2) + (m[9] * f3) + m[13];
        float f6 = (m[2] * f) + (m[6] * f2) + (m[10] * f3) + m[14];
        float f7 = (m[3] * f) + (m[7] * f2) + (m[11] * f3) + m[15];
        m[12] = f4;
        m[13] = f5;
        m[14] = f6;
        m[15] = f7;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Matrix4) && hT.m(this.values, ((Matrix4) obj).values);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.values);
    }

    @Override
    public final String toString() {
        // Prints four rows of four entries in array order, each framed by bars; trimIndent drops
        // the blank first and last lines and the shared indentation.
        float[] fArr = this.values;
        return StringsKt.trimIndent("\n            |" + fArr[0] + " " + fArr[1] + " " + fArr[2] + " " + fArr[3] + "|\n            |" + fArr[4] + " " + fArr[5] + " " + fArr[6] + " " + fArr[7] + "|\n            |" + fArr[8] + " " + fArr[9] + " " + fArr[10] + " " + fArr[11] + "|\n            |" + fArr[12] + " " + fArr[13] + " " + fArr[14] + " " + fArr[15] + "|\n        ");
    }
}
