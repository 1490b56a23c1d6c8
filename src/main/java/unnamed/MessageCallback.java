package unnamed;

/**
 * The optional listener slot of MeshMessageSender ({@code MessageSender.callback}); nothing in the
 * mesh calls into it yet.
 */
public interface MessageCallback {
}
