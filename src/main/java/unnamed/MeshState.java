package unnamed;

/** Where the mesh service stands. */
public enum MeshState {
    STOPPED,
    STARTING,
    RUNNING,
    STOPPING
}
