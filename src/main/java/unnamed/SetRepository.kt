package unnamed

/** The repository whose set validatedSetFetcher reads inside a transaction (through [RepositoryQuery]). */
interface SetRepository
