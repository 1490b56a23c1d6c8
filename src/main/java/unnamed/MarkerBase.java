package unnamed;

/**
 * Marker interface LiteMarker extends. The first commit names it only there and nothing calls a
 * member of it, so it declares none.
 */
public interface MarkerBase {
}
