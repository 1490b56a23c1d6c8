package unnamed

/**
 * What the courier tells the chat (KeyStore2.session, reached through KeyStore2.dispatch): the
 * message router, as RoutingHolder hands it to the courier's events (MessageAction kind 2,
 * ViewActions kind 3, ConfigurableFunction kinds 7 and 8: kind 7 marks our message as carried by a
 * courier).
 */
typealias CourierSession = RoutingHolder
