/*
 * Exposes a prepared SqlStatement through AbstractCursor, so code that expects a Cursor can read
 * it. AbstractCursor tracks the position and calls onMove, which advances the statement one row.
 * Each getter reads the given column of the row the statement currently sits on.
 */
package unnamed;

import android.database.AbstractCursor;
import kotlin.jvm.internal.Intrinsics;

/**
 * A Cursor implementation that wraps a [SqlStatement].
 * @param count The count of rows retrieved by the query
 */
public final class StatementCursor extends AbstractCursor {

    /**
     * Returned by getCount unchanged. AbstractCursor refuses moves to positions at or past this
     * count, so rows beyond it are never stepped to.
     */
    public final int count;
    public final SqlStatement statement;

    public StatementCursor(SqlStatement statement, int count) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        this.statement = statement;
        this.count = count;
    }

    @Override // android.database.AbstractCursor
    public final String[] getColumnNames() {
        // The column-name list is copied into a new array on each call.
        return (String[]) this.statement.getColumnNames().toArray(new String[0]);
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public final int getCount() {
        return this.count;
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public final double getDouble(int i) {
        return this.statement.getDouble(i);
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public final float getFloat(int i) {
        return this.statement.getFloat(i);
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public final int getInt(int i) {
        return this.statement.getInt(i);
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public final long getLong(int i) {
        return this.statement.getLong(i);
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public final short getShort(int i) {
        // The value is read as a long and narrowed, so values outside the short range wrap around.
        return (short) this.statement.getLong(i);
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public final String getString(int i) {
        return this.statement.getText(i);
    }

    @Override // android.database.AbstractCursor, android.database.Cursor
    public final boolean isNull(int i) {
        return this.statement.isNull(i);
    }

    @Override // android.database.AbstractCursor
    public final boolean onMove(int i, int i2) {
        // Only single forward steps pass. Example: moveToFirst from the starting position -1 calls
        // onMove(-1, 0) and succeeds, while moveToPosition(3) from 0 throws. Returning step()'s
        // result lets a false step count as a failed move.
        if (i + 1 != i2) {
            throw new IllegalStateException("Compat cursor can only move forward one position at a time.");
        }
        return this.statement.step();
    }
}
