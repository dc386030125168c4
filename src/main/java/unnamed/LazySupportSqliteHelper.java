/*
 * Defers creating the DatabaseHelper until something needs a database: getWritableDatabase builds
 * it on first call, while close and setWriteAheadLoggingEnabled act on it only if it already
 * exists. The write-ahead flag is recorded in this object whether or not the helper exists.
 */
package unnamed;

import kotlin.Lazy;
import android.content.Context;

import java.util.Objects;

import kotlin.LazyKt;

/**
 * An implementation of {@link DatabaseOpenHelper} that constructs the underlying
 * {@link DatabaseHelper} lazily.
 */
public final class LazySupportSqliteHelper implements DatabaseOpenHelper {
    public final Context context;
    public final String databaseName;
    public final TreeOwner callback;
    public final boolean ephemeral;
    public final boolean encrypted;
    public final Lazy delegate;
    public boolean writeAheadLoggingEnabled;

    public LazySupportSqliteHelper(
            final Context context,
            final String databaseName,
            final TreeOwner callback,
            final boolean ephemeral,
            final boolean encrypted
    ) {
        super();
        Objects.requireNonNull(context);
        // databaseName is not checked and may be null.
        Objects.requireNonNull(callback);
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.ephemeral = ephemeral;
        this.encrypted = encrypted;
        // kotlin.lazy is synchronized by default, so only one thread at a time runs the
        // initializer, which receives this object, and a successful result is kept.
        delegate = LazyKt.lazy(new SqliteOpenHelperLazyInit(this));
    }

    @Override
    public final String getDatabaseName() {
        return databaseName;
    }

    /**
     * Closes the underlying helper, if it has been created.
     */
    @Override
    public final void close() {
        // Closing before any database was opened creates no helper just to close it.
        if (delegate.isInitialized()) {
            ((DatabaseHelper)delegate.getValue()).close();
        }
    }

    @Override
    public final SupportDatabase getWritableDatabase() {
        return ((DatabaseHelper)delegate.getValue()).openDatabase(true);
    }

    @Override
    public final void setWriteAheadLoggingEnabled(final boolean writeAheadLoggingEnabled) {
        if (delegate.isInitialized()) {
            ((DatabaseHelper)delegate.getValue()).setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
        }
        this.writeAheadLoggingEnabled = writeAheadLoggingEnabled;
    }
}
