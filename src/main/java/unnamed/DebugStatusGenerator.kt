package unnamed

/** The debug status generator MeshModule provides (internal qualifier); it keeps no state. */
class DebugStatusGenerator
