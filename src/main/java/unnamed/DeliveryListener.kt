package unnamed

/**
 * Where the message router reports the courier states of our sent messages: [owner] is the chat's
 * mesh-delegate handler, whose private chats hold them (ChatViewModel sets it on its router).
 */
class DeliveryListener(@JvmField val owner: MessageHeader)
