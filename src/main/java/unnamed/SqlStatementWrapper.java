/*
 * Wraps a SQLite statement and forwards each call to a delegate, with two exceptions. Blob and
 * string binds reject null with NullPointerException before reaching the delegate. close resets
 * the delegate and clears its bindings rather than closing it, so the same delegate can run again.
 */
package unnamed;

public final class SqlStatementWrapper implements SqliteStatement {

    public final SqliteStatement delegate;

    public SqlStatementWrapper(SqliteStatement delegate) {
        // getClass() makes a null delegate fail here with NullPointerException, not on first use.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        // A null array fails here. Null values must be bound through bindNull.
        value.getClass();
        this.delegate.bindBlob(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        this.delegate.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        this.delegate.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        this.delegate.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        // A null string fails here, not in the delegate.
        value.getClass();
        this.delegate.bindString(index, value);
    }

    @Override
    public void clearBindings() {
        this.delegate.clearBindings();
    }

    @Override
    public void close() {
        // The reset happens before the bindings are cleared. The delegate itself is never closed
        // through this wrapper.
        SqliteStatement statement = this.delegate;
        statement.reset();
        statement.clearBindings();
    }

    @Override
    public byte[] getBlob(int index) {
        return this.delegate.getBlob(index);
    }

    @Override
    public boolean getBoolean(int index) {
        return this.delegate.getBoolean(index);
    }

    @Override
    public int getColumnCount() {
        return this.delegate.getColumnCount();
    }

    @Override
    public String getColumnName(int index) {
        return this.delegate.getColumnName(index);
    }

    @Override
    public double getDouble(int index) {
        return this.delegate.getDouble(index);
    }

    @Override
    public long getLong(int index) {
        return this.delegate.getLong(index);
    }

    @Override
    public String getString(int index) {
        return this.delegate.getString(index);
    }

    @Override
    public boolean isNull(int index) {
        return this.delegate.isNull(index);
    }

    @Override
    public void reset() {
        this.delegate.reset();
    }

    @Override
    public boolean step() {
        return this.delegate.step();
    }
}
