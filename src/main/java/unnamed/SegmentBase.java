package unnamed;

/**
 * Base of the nodes of a vector image's tree (Compose's VectorNode, sealed in the library, so the
 * copies cannot extend it): StyledSegment is the group node. It carries no members of its own.
 */
public abstract class SegmentBase {
}
