package unnamed

import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import java.util.Objects

/**
 * The lazy value of [LazySupportSqliteHelper] (the SQLite library's framework open helper): makes
 * the platform open helper, in the no-backup directory when asked. Library code that R8 had merged
 * into DispatchingInvoker (kind 1); no app code reaches it, the build uses androidx.sqlite's own.
 */
class SqliteOpenHelperLazyInit(val target: LazySupportSqliteHelper) : () -> Any? {

    override fun invoke(): Any? {
        val factory = target
        val name = factory.name
        val helper: SQLiteOpenHelper
        // The no-backup directory is used only when a name is set. A null name goes to the
        // else branch, which passes null on as the name.
        if (name != null && factory.useNoBackupDirectory) {
            // Fails with NullPointerException if the context reports no no-backup
            // directory.
            val file = File(Objects.requireNonNull(factory.context.noBackupFilesDir), name)
            helper = DatabaseOpenHelper(
                factory.context,
                file.absolutePath,
                DbRefHolder(23),
                factory.callback,
                factory.allowDataLossOnRecovery,
            )
        } else {
            helper = DatabaseOpenHelper(
                factory.context,
                factory.name,
                DbRefHolder(23),
                factory.callback,
                factory.allowDataLossOnRecovery,
            )
        }
        // Both branches share this step, so the write-ahead logging flag always matches
        // the factory's setting.
        helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
        return helper
    }
}
