package unnamed;

/**
 * The parent data a ShapeState node hands to its parent layout: the radius and whether it is
 * enabled.
 */
public final class ShapeData {
    public float radius;
    public boolean enabled;
}
