/*
 * A ColorMath subtype that only carries one text string, fixed at construction.
 */
package unnamed;

public final class LabeledFilter extends ColorMath {
    public final String text;

    public LabeledFilter(String str) {
        this.text = str;
    }
}
