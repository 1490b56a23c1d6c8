/*
 * Reads recent messages for address from the message DAO, passing 1 as the second argument, and
 * maps each row with toNoghtehaMessage.
 */
package unnamed

import com.torrara.noghteha.db.NoghtehaDatabase

public class RecentMessagesLoader(
    private val database: NoghtehaDatabase,
    private val address: String
) {
    public suspend fun load(): List<Any?> {
        val dao = database.messageDao()
        return dao.getRecentMessages(address, 1)
            .map { it.toNoghtehaMessage() }
    }
}
