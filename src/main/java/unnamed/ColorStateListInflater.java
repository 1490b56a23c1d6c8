/*
 * Builds a ColorStateList from a selector XML resource. inflate skips to the first start tag,
 * requires it to be selector, then reads each item directly under it. Per item it reads the color
 * (a nested color state list's default color when the resource is not a color literal), an alpha
 * multiplier, an optional L* tone, and the remaining boolean attributes as the state spec. Alpha
 * and tone adjust the color before it is appended to growing arrays, which are trimmed to the item
 * count at the end. A per-thread TypedValue is reused for resource lookups.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.google.android.material.color.utilities.ViewingConditions;
import com.torrara.noghteha.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {
    /**
     * One TypedValue per thread, created lazily; type is read before any nested inflate, which can
     * overwrite this same object.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    public static ColorStateList inflate(Resources resources, XmlResourceParser xmlResourceParser, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlResourceParser);
        int next;
        do {
            // Event 2 is a start tag and 1 the end of document, so the loop skips the prolog;
            // reaching the end first means no root tag.
            next = xmlResourceParser.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xmlResourceParser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(xmlResourceParser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items sit one level below selector; the loop ends at end of document or at an end tag
        // shallower than that, which is the selector's own end tag.
        int depth = xmlResourceParser.getDepth() + 1;
        // Both arrays start at 20 entries and grow as needed below.
        Object[] stateSpecs = new int[20][];
        int[] colors = new int[20];
        int count = 0;
        while (true) {
            int next2 = xmlResourceParser.next();
            if (next2 == 1) {
                break;
            }
            int depth2 = xmlResourceParser.getDepth();
            if (depth2 < depth && next2 == 3) {
                break;
            }
            // Only item start tags at the item depth count; tags nested inside an item are
            // skipped.
            if (next2 == 2 && depth2 <= depth && xmlResourceParser.getName().equals("item")) {
                int[] attrs = ColorItemAttrs.ATTRS;
                // With a theme, theme attribute references in item attributes resolve; without
                // one, plain resource values are read.
                TypedArray obtainAttributes = theme == null ? resources.obtainAttributes(asAttributeSet, attrs) : theme.obtainStyledAttributes(asAttributeSet, attrs, 0, 0);
                int resourceId = obtainAttributes.getResourceId(0, -1);
                int color;
                if (resourceId != -1) {
                    ThreadLocal cache = ColorStateListInflater.typedValueCache;
                    TypedValue value = (TypedValue) cache.get();
                    if (value == null) {
                        value = new TypedValue();
                        cache.set(value);
                    }
                    resources.getValue(resourceId, value, true);
                    int type = value.type;
                    // TypedValue types 28 to 31 are the color integer types; anything else is
                    // retried as a nested color state list, and if that throws the attribute's
                    // plain color is read with -65281 as the default.
                    if (type < 28 || type > 31) {
                        // not a color literal: try it as a nested color state list
                        try {
                            color = inflate(resources, resources.getXml(resourceId), theme).getDefaultColor();
                        } catch (Exception e) {
                            color = obtainAttributes.getColor(0, -65281);
                        }
                    } else {
                        color = obtainAttributes.getColor(0, -65281);
                    }
                } else {
                    color = obtainAttributes.getColor(0, -65281);
                }
                float alpha;
                // Attribute 1 is preferred for alpha, then 3, else 1.0, which means no change.
                if (obtainAttributes.hasValue(1)) {
                    alpha = obtainAttributes.getFloat(1, 1.0f);
                } else {
                    alpha = obtainAttributes.hasValue(3) ? obtainAttributes.getFloat(3, 1.0f) : 1.0f;
                }
                // On API 31 and later attribute 2 is used when present, otherwise attribute 4; -1
                // marks no tone.
                float lStar = (Build.VERSION.SDK_INT < 31 || !obtainAttributes.hasValue(2)) ? obtainAttributes.getFloat(4, -1.0f) : obtainAttributes.getFloat(2, -1.0f);
                obtainAttributes.recycle();
                int attributeCount = asAttributeSet.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int stateCount = 0;
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = asAttributeSet.getAttributeNameResource(index);
                    // Color, alpha and lStar attributes are left out so only state attributes
                    // enter the spec.
                    if (attributeNameResource != android.R.attr.color && attributeNameResource != android.R.attr.alpha
                            && attributeNameResource != R.attr.alpha && attributeNameResource != R.attr.lStar) {
                        int nextCount = stateCount + 1;
                        // A state set to false is stored as its negated attribute ID, meaning the
                        // state must be absent.
                        if (!asAttributeSet.getAttributeBooleanValue(index, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSpec[stateCount] = attributeNameResource;
                        stateCount = nextCount;
                    }
                }
                int[] trimStateSet = StateSet.trimStateSet(stateSpec, stateCount);
                // Tone applies only inside 0 to 100, so the -1 default turns it off.
                boolean hasLStar = lStar >= 0.0f && lStar <= 100.0f;
                if (alpha != 1.0f || hasLStar) {
                    // New alpha is the color's alpha times the multiplier, rounded and clamped:
                    // alpha 255 with multiplier 0.5 gives 127.5 + 0.5, so 128.
                    int clamp = ColorIntUtils.clamp((int) ((Color.alpha(color) * alpha) + 0.5f), 0, 255);
                    search: {
                        if (hasLStar) {
                            HctColor fromInt = HctColor.fromColor(color);
                            ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
                            float chroma = fromInt.chroma;
                            // Near-gray colors with chroma under 1, and tones rounding to 0 or
                            // 100, skip the search and use a gray of that lightness.
                            if (!(chroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                                float sourceHue = fromInt.hue;
                                float hue;
                                // Hue is clamped to 0 to 360.
                                if (sourceHue < 0.0f) {
                                    hue = 0.0f;
                                } else {
                                    hue = Math.min(360.0f, sourceHue);
                                }
                                // bisect chroma, and for each chroma bisect J until the L* target is met
                                float lowChroma = 0.0f;
                                float midChroma = chroma;
                                HctColor best = null;
                                boolean firstPass = true;
                                // The outer loop narrows chroma until the bounds are within 0.4;
                                // chroma itself serves as the upper bound and shrinks on a miss.
                                while (Math.abs(lowChroma - chroma) >= 0.4f) {
                                    float bestDelta = 1000.0f;
                                    float lowJ = 0.0f;
                                    float highJ = 100.0f;
                                    float bestDistance = 1000.0f;
                                    HctColor candidate = null;
                                    // Bisects J between 0 and 100 until the gap is at most 0.01,
                                    // raising the lower bound when the produced L* is below target
                                    // and lowering the upper bound otherwise.
                                    while (Math.abs(lowJ - highJ) > 0.01f) {
                                        float midJ = (highJ - lowJ) / 2.0f + lowJ;
                                        int argb = HctColor.fromJch(midJ, midChroma, hue).toColor(ViewingConditions.DEFAULT);
                                        float red = ColorMath.linearized(Color.red(argb));
                                        float green = ColorMath.linearized(Color.green(argb));
                                        float blue = ColorMath.linearized(Color.blue(argb));
                                        // Only the Y row of RGB_TO_XYZ is needed: Y comes from
                                        // linear RGB, and dividing by 100 scales it to 0 to 1.
                                        float[] row = ColorMath.RGB_TO_XYZ[1];
                                        float redPart = red * row[0];
                                        float redGreen = green * row[1] + redPart;
                                        float y = (blue * row[2] + redGreen) / 100.0f;
                                        float candidateLStar;
                                        // CIE L* from Y uses the linear part at or below
                                        // 0.008856452 and the cube root above it; Y = 1 gives 116
                                        // - 16 = 100.
                                        if (y <= 0.008856452f) {
                                            candidateLStar = y * 903.2963f;
                                        } else {
                                            candidateLStar = (float) Math.cbrt(y) * 116.0f - 16.0f;
                                        }
                                        float delta = Math.abs(lStar - candidateLStar);
                                        // A J step counts as a match when L* is within 0.2 of
                                        // target and the color, read back in HCT, stays within
                                        // distance 1 of the requested hue at its own J and chroma;
                                        // candidate keeps the latest match.
                                        if (delta < 0.2f) {
                                            HctColor found = HctColor.fromColor(argb);
                                            HctColor reference = HctColor.fromJch(found.j, found.chroma, hue);
                                            float dJ = found.jStar - reference.jStar;
                                            float dA = found.aStar - reference.aStar;
                                            float dB = found.bStar - reference.bStar;
                                            // Distance is 1.41 times the Euclidean difference in
                                            // J*, a* and b* raised to the power 0.63.
                                            float distance = (float) (Math.pow(Math.sqrt(dB * dB + (dA * dA + dJ * dJ)), 0.63) * 1.41);
                                            if (distance <= 1.0f) {
                                                bestDistance = distance;
                                                candidate = found;
                                                bestDelta = delta;
                                            }
                                        }
                                        // Stops early only on an exact match in both L* and
                                        // distance.
                                        if (bestDelta == 0.0f && bestDistance == 0.0f) {
                                            break;
                                        }
                                        if (candidateLStar < lStar) {
                                            lowJ = midJ;
                                        } else {
                                            highJ = midJ;
                                        }
                                    }
                                    // The first pass tries the full source chroma and takes its
                                    // match at once; failing that, bisection starts at half the
                                    // chroma.
                                    if (firstPass) {
                                        if (candidate != null) {
                                            color = candidate.toColor(viewingConditions);
                                            break search;
                                        }
                                        midChroma = (chroma - lowChroma) / 2.0f + lowChroma;
                                        firstPass = false;
                                    } else {
                                        // On later passes a miss lowers the chroma ceiling to the
                                        // midpoint, and a hit records the candidate as best and
                                        // raises the floor.
                                        if (candidate == null) {
                                            chroma = midChroma;
                                        } else {
                                            best = candidate;
                                            lowChroma = midChroma;
                                        }
                                        midChroma = (chroma - lowChroma) / 2.0f + lowChroma;
                                    }
                                }
                                // If no chroma produced a match, a gray of the target lightness is
                                // used.
                                if (best == null) {
                                    color = ColorMath.lightnessToArgb(lStar);
                                } else {
                                    color = best.toColor(viewingConditions);
                                }
                            } else {
                                color = ColorMath.lightnessToArgb(lStar);
                            }
                        }
                    }
                    // The low 24 bits keep the RGB and the clamped alpha replaces the top byte.
                    color = (color & 16777215) | clamp << 24;
                }
                int newCount = count + 1;
                int capacity = 8;
                if (newCount > colors.length) {
                    // When full, capacity becomes 8 for counts up to 4, else double the count;
                    // from the starting 20, the 21st item grows both arrays to 40.
                    int[] grownColors = new int[count <= 4 ? 8 : count * 2];
                    System.arraycopy(colors, 0, grownColors, 0, count);
                    colors = grownColors;
                }
                colors[count] = color;
                if (newCount > stateSpecs.length) {
                    // The new array is made by reflection with the current component type, int[],
                    // so it stays an int[][].
                    Class componentType = stateSpecs.getClass().getComponentType();
                    if (count > 4) {
                        capacity = count * 2;
                    }
                    Object[] grownSpecs = (Object[]) Array.newInstance(componentType, capacity);
                    System.arraycopy(stateSpecs, 0, grownSpecs, 0, count);
                    stateSpecs = grownSpecs;
                }
                stateSpecs[count] = trimStateSet;
                count = newCount;
            }
        }
        // Arrays are trimmed to the item count, so a selector with no items builds the list from
        // empty arrays.
        int[] finalColors = new int[count];
        int[][] finalStateSpecs = new int[count][];
        System.arraycopy(colors, 0, finalColors, 0, count);
        System.arraycopy(stateSpecs, 0, finalStateSpecs, 0, count);
        return new ColorStateList(finalStateSpecs, finalColors);
    }
}
