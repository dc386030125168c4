/*
 * Base for a database schema step from startVersion to endVersion. Subclasses override one of the
 * two migrate overloads. The database overload unwraps a DatabaseConnectionAdapter and passes its
 * inner database on; any other database type throws NotImplementedError.
 */
package unnamed;

import kotlin.NotImplementedError;

public abstract class Migration {
    public final int endVersion;
    public final int startVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public void migrate(Database database) {
        database.getClass();
        // Only a DatabaseConnectionAdapter can be unwrapped to the support database, so any other
        // database type fails right away with an explanatory error.
        if (!(database instanceof DatabaseConnectionAdapter)) {
            throw new NotImplementedError(
                    "Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.");
        }

        migrate(((DatabaseConnectionAdapter) database).database);
    }

    public void migrate(SupportDatabase connection) {
        connection.getClass();
        // This default always throws, so a subclass reached through the adapter path must override
        // this overload.
        throw new NotImplementedError(
                "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.");
    }
}
