package unnamed

/**
 * The mesh peer service MeshModule provides as a singleton. Its state (the IO scope with its
 * exception handler, two maps, the peer list flow and an event flow) is made and dropped in the
 * provider; nothing reads it from here.
 */
class MeshPeerService
