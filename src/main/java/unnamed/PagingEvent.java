package unnamed;

/**
 * An event of a paging stream, as emitted to the page-event flow. Paging's own PageEvent is a
 * sealed class that no class outside the library can extend, so the app's events extend this one.
 */
public abstract class PagingEvent {
}
