/*
 * Handles SQLite's corruption callback by wrapping the reported database, logging it and deleting
 * its files. A closed database has only its own path deleted. An open one has its
 * attached-database list read and is then closed. Each file in that list is then deleted, with the
 * main path as the fallback if the list could not be read.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class SqliteCorruptionHandler implements DatabaseErrorHandler {
    public final TreeOwner deleter;
    public final TaggedHolder connectionFactory;
    public SqliteCorruptionHandler(TreeOwner deleter, TaggedHolder connectionFactory) {
        this.deleter = deleter;
        this.connectionFactory = connectionFactory;
    }

    @Override
    public final void onCorruption(SQLiteDatabase database) {
        List<Pair<String, String>> attachedDbs;
        int i = DatabaseHelper.CLASS_INIT;
        database.getClass();
        FrameworkDatabase databaseHelper = StringUtils.getDatabaseHelper(this.connectionFactory, database);
        this.deleter.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + databaseHelper + ".path");
        SQLiteDatabase sqliteDatabase = databaseHelper.delegate;
        // A closed database cannot list attachments, so only the main path is removed, and a null
        // path deletes nothing.
        if (!sqliteDatabase.isOpen()) {
            String path = sqliteDatabase.getPath();
            if (path != null) {
                TreeOwner.deleteDatabaseFile(path);
                return;
            }
            return;
        }
        attachedDbs = null;
        try {
            try {
                // A failed query leaves attachedDbs null, which sends the finally block to the
                // main-path fallback.
                attachedDbs = sqliteDatabase.getAttachedDbs();
            } catch (SQLiteException ignored) {
            }
            try {
                // Close errors are ignored so that deletion still runs, and the finally block runs
                // even if something else is thrown.
                databaseHelper.close();
            } catch (IOException ignored) {
            }
        } finally {
            // Delete every attached database file, or at least the main one.
            if (attachedDbs != null) {
                Iterator<Pair<String, String>> it = attachedDbs.iterator();
                while (it.hasNext()) {
                    Pair<String, String> next = it.next();
                    Object second = next.second;
                    // Acts as a null check: a null path throws NullPointerException and stops
                    // deletion of the remaining entries.
                    second.getClass();
                    TreeOwner.deleteDatabaseFile((String) second);
                }
            } else {
                String path2 = sqliteDatabase.getPath();
                if (path2 != null) {
                    TreeOwner.deleteDatabaseFile(path2);
                }
            }
        }
    }
}
