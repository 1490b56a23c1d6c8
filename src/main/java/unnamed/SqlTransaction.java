package unnamed;

/**
 * A connection inside an open write transaction: the statements prepared on it are committed or
 * rolled back together (MessageDao_Impl.deleteByConversationId runs on one).
 */
public interface SqlTransaction extends QueryParams {
}
