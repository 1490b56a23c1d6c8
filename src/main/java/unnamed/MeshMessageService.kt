package unnamed

/**
 * The mesh message service MeshModule provides as a singleton. Its state (the IO scope, four event
 * flows and two maps) is made and dropped in the provider; nothing reads it from here.
 */
class MeshMessageService
