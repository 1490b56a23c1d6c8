/*
 * Holds a Bytes value together with a KeyMaterial, both stored unchecked.
 */
package unnamed;

public final class BytesPair {
    public final Bytes data;
    public final KeyMaterial key;
    public BytesPair(Bytes data, KeyMaterial key) {
        this.key = key;
        this.data = data;
    }
}
