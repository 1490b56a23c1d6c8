package unnamed;

/**
 * Read-only view of the damping config, a size packed into a long, and the layout direction.
 */
public interface LayoutInfo {
    DampingConfig getDamping();

    long getPackedSize();

    Layout2 getLayoutDirection();
}
