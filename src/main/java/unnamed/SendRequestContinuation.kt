/*
 * Feeds each source update to an AdvertisingStateHandler; because it returns Nothing, it can only
 * end by throwing.
 */
package unnamed

suspend fun sendRequest(client: ClientHolder, controller: BluetoothTransport): Nothing = client.source.updates.collect(AdvertisingStateHandler(controller, 2))
