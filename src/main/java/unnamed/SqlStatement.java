/*
 * Prepared-statement contract: bind parameters by index, step through rows, read columns by index,
 * reset and close. The defaults derive float from getDouble and int from getLong by narrowing
 * casts, read a boolean as getLong(0) != 0, and list column names by looping up to getColumnCount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface SqlStatement extends AutoCloseable {
    void bindLong(int index, long value);

    void bindNull(int index);

    String getText(int index);

    byte[] getBlob(int index);

    int getColumnCount();

    String getColumnName(int index);

    double getDouble(int index);

    long getLong(int index);

    boolean isNull(int index);

    void reset();

    void setBytes(byte[] value);

    void bindBlob(int index, byte[] value);

    boolean step();

    void bindText(int index, String value);

    default float getFloat(int i) {
        return (float) getDouble(i);
    }

    default List getColumnNames() {
        int columnCount = getColumnCount();
        List arrayList = new ArrayList(columnCount);
        for (int i = 0; i < columnCount; i++) {
            arrayList.add(getColumnName(i));
        }
        return arrayList;
    }

    default boolean readFirstBoolean() {
        return getLong(0) != 0;
    }

    /**
     * The narrowing cast keeps only the low 32 bits; e.g. 4294967297 becomes 1.
     */
    default int getInt(int i) {
        return (int) getLong(i);
    }
}
