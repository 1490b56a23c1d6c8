package com.google.android.material.color.utilities;

/** Public join to Material's package-private Cam16 members. */
public final class Cam16Access {
    private Cam16Access() {
    }

    /** Cam16.fromJch(j, chroma, hue), in the default viewing conditions. */
    public static Cam16 fromJch(double j, double chroma, double hue) {
        return Cam16.fromJch(j, chroma, hue);
    }

    /** cam.viewed(viewingConditions): the ARGB colour of cam seen in those conditions. */
    public static int viewed(Cam16 cam, ViewingConditions viewingConditions) {
        return cam.viewed(viewingConditions);
    }
}
