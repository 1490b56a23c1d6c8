package unnamed;

/**
 * Where a conversation takes place; PrivateChat (a peer's private chat, keyed by its peer ID) is
 * the kind the code names. Kinds compare by value.
 */
public abstract class ChatScope {
}
