package unnamed

import javax.inject.Provider

/**
 * The mesh service handed to its own provider method through a Provider, so its background jobs
 * start on the singleton the component keeps.
 */
typealias AppMeshDelegateProvider = Provider<MeshService>
