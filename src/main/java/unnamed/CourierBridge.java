package unnamed;

/**
 * The courier stores' view of the courier manager (KeyStore2 builds one for the stores and one
 * for the relay): the manager it was made by, whose context gives the boot count that
 * CourierStore2 compares when it restores ages.
 */
public final class CourierBridge {
    public final CourierManagerBase client;

    public CourierBridge(CourierManagerBase client) {
        this.client = client;
    }
}
