/*
 * Supplies a width, a height and a visibility flag.
 */
package unnamed;

public interface MeasureSource {

    float getWidth();

    boolean isVisible();

    float getHeight();
}
