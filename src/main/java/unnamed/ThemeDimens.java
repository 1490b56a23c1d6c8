/*
 * Holds a fixed text scale of fifteen groups, each with a line height, font size, letter tracking,
 * text style and font weight. Line heights and tracking are packed with iY.var from doubles, and
 * font sizes with iY.obj from ints, into longs. The static block fills in the values that need
 * computing.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

public abstract class ThemeDimens {
    /**
     * Every group gets the same style, fK.d. Groups 10, 11, 12, 14 and 15 use weight BN0.b; all
     * other groups use BN0.c.
     */
    public static final IM group10Style;
    public static final FontWeight group10Weight;
    public static final IM group11Style;
    public static final FontWeight group11Weight;
    public static final IM group12Style;
    public static final FontWeight group12Weight;
    public static final IM group13Style;
    public static final FontWeight group13Weight;
    public static final IM group14Style;
    public static final FontWeight group14Weight;
    public static final IM group15Style;
    public static final FontWeight group15Weight;
    public static final IM group1Style;
    public static final FontWeight group1Weight;
    public static final IM group2Style;
    public static final FontWeight group2Weight;
    public static final IM group3Style;
    public static final FontWeight group3Weight;
    public static final IM group4Style;
    public static final FontWeight group4Weight;
    public static final IM group5Style;
    public static final FontWeight group5Weight;
    public static final IM group6Style;
    public static final FontWeight group6Weight;
    public static final IM group7Style;
    public static final FontWeight group7Weight;
    public static final IM group8Style;
    public static final FontWeight group8Weight;
    public static final IM group9Style;
    public static final FontWeight group9Weight;
    /**
     * Line heights run from 64 for group 4 down to 16 for groups 3, 11 and 12.
     */
    public static final long group1LineHeight = iY.var(24.0d);
    public static final long group2LineHeight = iY.var(20.0d);
    public static final long group3LineHeight = iY.var(16.0d);
    public static final long group4LineHeight = iY.var(64.0d);
    public static final long group5LineHeight = iY.var(52.0d);
    public static final long group6LineHeight = iY.var(44.0d);
    public static final long group7LineHeight = iY.var(40.0d);
    public static final long group8LineHeight = iY.var(36.0d);
    public static final long group9LineHeight = iY.var(32.0d);
    public static final long group10LineHeight = iY.var(20.0d);
    public static final long group11LineHeight = iY.var(16.0d);
    public static final long group12LineHeight = iY.var(16.0d);
    public static final long group13LineHeight = iY.var(28.0d);
    public static final long group14LineHeight = iY.var(24.0d);
    public static final long group15LineHeight = iY.var(20.0d);
    /**
     * Each font size is smaller than its group's line height; for example, group 4 is size 57 with
     * line height 64.
     */
    public static final long group1FontSize = iY.obj(16);
    public static final long group2FontSize = iY.obj(14);
    public static final long group3FontSize = iY.obj(12);
    public static final long group4FontSize = iY.obj(57);
    public static final long group5FontSize = iY.obj(45);
    public static final long group6FontSize = iY.obj(36);
    public static final long group7FontSize = iY.obj(32);
    public static final long group8FontSize = iY.obj(28);
    public static final long group9FontSize = iY.obj(24);
    public static final long group10FontSize = iY.obj(14);
    public static final long group11FontSize = iY.obj(12);
    public static final long group12FontSize = iY.obj(11);
    public static final long group13FontSize = iY.obj(22);
    public static final long group14FontSize = iY.obj(16);
    public static final long group15FontSize = iY.obj(14);
    public static final long group1Tracking = iY.var(0.5d);
    public static final long group2Tracking = iY.var(0.2d);
    public static final long group3Tracking = iY.var(0.4d);
    /**
     * The only tracking value that is negative. It is assigned in the static block because it is
     * derived from the packed 0.2 value.
     */
    public static final long group4Tracking;
    public static final long group5Tracking = iY.var(0.0d);
    public static final long group6Tracking = iY.var(0.0d);
    public static final long group7Tracking = iY.var(0.0d);
    public static final long group8Tracking = iY.var(0.0d);
    public static final long group9Tracking = iY.var(0.0d);
    public static final long group10Tracking = iY.var(0.1d);
    public static final long group11Tracking = iY.var(0.5d);
    public static final long group12Tracking = iY.var(0.5d);
    public static final long group13Tracking = iY.var(0.0d);
    public static final long group14Tracking = iY.var(0.2d);
    public static final long group15Tracking = iY.var(0.1d);

    static {
        // Negated 0.2 tracking, keeping the unit type of the original value.
        long baseTracking = iY.var(0.2d);
        jJ0[] unitTypes = iJ0.c;
        // The mask keeps the bits above the low 32, which hold the unit type of the packed value,
        // apart from the numeric part.
        long unitType = baseTracking & 0xff00000000L;
        // A zero unit type is reported through QR.b, since negating an unspecified value has no
        // meaning.
        if (unitType == 0L) {
            QR.b("Cannot perform operation for Unspecified type.");
        }
        // Negates the numeric part read through iJ0.d and repacks it with the same unit type,
        // giving -0.2 in the unit of 0.2.
        group4Tracking = iY.max(-iJ0.d(baseTracking), unitType);
        FontWeight fontWeights = BN0.b;
        IM typeStyle = fK.d;
        group1Style = typeStyle;
        FontWeight fontWeights2 = BN0.c;
        group1Weight = fontWeights2;
        group2Style = typeStyle;
        group2Weight = fontWeights2;
        group3Style = typeStyle;
        group3Weight = fontWeights2;
        group4Style = typeStyle;
        group4Weight = fontWeights2;
        group5Style = typeStyle;
        group5Weight = fontWeights2;
        group6Style = typeStyle;
        group6Weight = fontWeights2;
        group7Style = typeStyle;
        group7Weight = fontWeights2;
        group8Style = typeStyle;
        group8Weight = fontWeights2;
        group9Style = typeStyle;
        group9Weight = fontWeights2;
        group10Style = typeStyle;
        group10Weight = fontWeights;
        group11Style = typeStyle;
        group11Weight = fontWeights;
        group12Style = typeStyle;
        group12Weight = fontWeights;
        group13Style = typeStyle;
        group13Weight = fontWeights2;
        group14Style = typeStyle;
        group14Weight = fontWeights;
        group15Style = typeStyle;
        group15Weight = fontWeights;
    }
}
