package unnamed;

/**
 * The chat's selected location channel: the Bluetooth mesh (Defaults2.DEFAULT) or a geohash
 * location (LocationChannelOption).
 */
public interface LocationChannel {
}
