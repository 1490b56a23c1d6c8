/*
 * Bundles tracking state for one ListState: intTrack and listTrack start at intValue, floatTrack
 * at floatValue, and settled and pending start as false and null.
 */
package unnamed;

public final class MotionPack {
    public final FloatStateHolder floatTrack;
    public final ParcelableIntState intTrack;
    public final Index listTrack;
    public final ListState host;
    public boolean settled;
    public Object pending;

    public MotionPack(int intValue, float floatValue, ListState host) {
        this.host = host;
        this.intTrack = new ParcelableIntState(intValue);
        this.floatTrack = new FloatStateHolder(floatValue);
        this.listTrack = new Index(intValue);
    }
}
