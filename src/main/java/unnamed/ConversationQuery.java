/*
 * Holds an owner id, timestamp, conversation id and ar value. When invoked with QueryParams, it
 * forwards them to ConversationDao_Impl.updateLastMessageQuery and returns that call's result.
 */
package unnamed;

import com.torrara.noghteha.db.dao.ConversationDao_Impl;
import kotlin.jvm.functions.Function1;

public final class ConversationQuery implements Function1 {
    public final long $updatedAt;
    public final String $value$ar;
    public final String $value$id;
    public final String $value$ownerId;

    public ConversationQuery(long updatedAt, String ownerId, String id, String ar) {
        this.$value$ownerId = ownerId;
        this.$updatedAt = updatedAt;
        this.$value$id = id;
        this.$value$ar = ar;
    }

    @Override
    public final Object invoke(Object obj) {
        QueryParams params = (QueryParams) obj;
        // The argument order here differs from the constructor: owner id, timestamp, id, ar, and
        // then params.
        return ConversationDao_Impl.updateLastMessageQuery(this.$value$ownerId, this.$updatedAt, this.$value$id, this.$value$ar, params);
    }
}
