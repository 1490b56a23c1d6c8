/*
 * Pairs a text with an enabled flag, both fixed at construction.
 */
package unnamed;

public final class FlaggedText {

    public final boolean enabled;
    public final String text;

    public FlaggedText(String text, boolean enabled) {
        this.enabled = enabled;
        this.text = text;
    }
}
