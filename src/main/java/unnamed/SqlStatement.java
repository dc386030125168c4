/*
 * Prepared SQL statement: bind parameters by index, step through the result rows, read typed
 * columns, then reset, clear bindings or close it.
 */
package unnamed;

public interface SqlStatement extends AutoCloseable {
    // Reads the first column as a boolean.
    default boolean getBoolean() {
        // Any non-zero value, -1 included, reads as true.
        return getLong(0) != 0L;
    }

    void bindString(int index, String value);

    boolean step();

    void bindDouble(int index, double value);

    byte[] getBlob(int index);

    int getColumnCount();

    String getColumnName(int index);

    double getDouble(int index);

    long getLong(int index);

    boolean isNull(int index);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    void clearBindings();

    void reset();

    String getString(int index);
}
