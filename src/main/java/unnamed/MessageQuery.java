/*
 * Serves two statement callbacks, chosen by kind: 0 reads a page of rows from query parameters,
 * and any other value binds owner's arguments and reads a count.
 */
package unnamed;

import com.torrara.noghteha.db.dao.MessagePageReader;
import kotlin.jvm.functions.Function1;

public final class MessageQuery implements Function1 {
    public final int kind;
    public final SqlStatement2 owner;

    public MessageQuery(SqlStatement2 sqlStatement2, int i) {
        this.kind = i;
        this.owner = sqlStatement2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MessagePageReader.readRows(this.owner, (QueryParams) obj);
            default:
                SqlStatement sqlStatement = (SqlStatement) obj;
                this.owner.getBindingFunction().invoke(sqlStatement);
                // Yields the first column of the first row, or 0 when the statement returns no
                // row.
                return Integer.valueOf(sqlStatement.step() ? sqlStatement.getInt(0) : 0);
        }
    }
}
