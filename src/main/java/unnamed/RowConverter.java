package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Converts the rows of a statement (compiled suspend shape: the statement, the row count, then the continuation;
 * the result may be COROUTINE_SUSPENDED). CallbackAdapter's default mode is a reference to it.
 */
public interface RowConverter {
    Object convertRows(SqlStatement2 statement, int count, Continuation<? super Object> continuation);
}
