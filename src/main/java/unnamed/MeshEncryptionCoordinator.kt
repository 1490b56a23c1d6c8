package unnamed

/**
 * The mesh encryption coordinator MeshModule provides as a singleton. Its state (the IO scope, the
 * session map and the event flow) is made and dropped in the provider; nothing reads it from here.
 */
class MeshEncryptionCoordinator
