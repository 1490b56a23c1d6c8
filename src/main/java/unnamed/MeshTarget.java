package unnamed;

/**
 * The public mesh chat as a forward target.
 */
public final class MeshTarget extends ForwardTarget {
    public static final MeshTarget INSTANCE = new MeshTarget();

    private MeshTarget() {
    }
}
