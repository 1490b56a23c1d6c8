/*
 * Abstract source of a title and a subtitle string, both supplied by subclasses.
 */
package unnamed;

public abstract class LabelProvider {
    public abstract String getTitle();
    public abstract String getSubtitle();
}
