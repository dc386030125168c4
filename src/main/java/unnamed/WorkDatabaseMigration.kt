/*
 * Moves the work database and its companion files from the app's database folder into the
 * no-backup files folder by renaming each one. The companion files share the main file's path plus
 * one extra suffix each. The old main file is checked first, so a device without an old database
 * does nothing. Otherwise an old-to-new file map is built, and each old file that exists is
 * renamed to its new path. A file already at the new path is logged before the rename.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.loyalty.LoyaltySyncWorker
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.serialization.MissingFieldException
import java.io.File
import java.net.UnknownHostException
import java.util.LinkedHashMap
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport
import kotlin.Pair

/**
 * Moves WorkManager's database from the app's database folder to its no-backup folder, the
 * migration WorkManager runs at start. This helper was merged into AppHelpers2.
 */
object WorkDatabaseMigration {

    /**
     * A second call after a successful move finds no old main file and returns at once.
     */
    fun migrateWorkDatabase(context: Context) {
        val currentDb = context.getDatabasePath("androidx.work.workdb")
        if (!currentDb.exists()) {
            return
        }
        LogFactory.get().debug(WorkDatabasePaths.TAG, "Migrating WorkDatabase to the no-backup directory")
        val currentDbPath = context.getDatabasePath("androidx.work.workdb")
        // The target is a file named like the database inside the no-backup folder, not a folder;
        // each companion file gets the same name plus its suffix.
        val noBackupDbDirectory = File(context.noBackupFilesDir, "androidx.work.workdb")
        val extraFileSuffixes = WorkDatabasePaths.EXTRA_FILE_SUFFIXES
        val capacity = MapCapacity.forSize(extraFileSuffixes.size)
        // The map holds at least 16 buckets, more when the capacity computed for the suffix count
        // is larger. Insertion order keeps the suffix pairs in the order of the suffix list.
        val oldToNewFiles = LinkedHashMap<File, File>(if (capacity < 16) 16 else capacity)
        for (suffix in extraFileSuffixes) {
            oldToNewFiles[File(currentDbPath.path + suffix)] = File(noBackupDbDirectory.path + suffix)
        }
        // The main file pair joins the suffix pairs, so one loop moves all of them.
        val mapping = MapUtils.plus(oldToNewFiles, Pair(currentDbPath, noBackupDbDirectory))
        mapping.forEach { entry ->
            val oldFile = entry.key as File
            val newFile = entry.value as File
            // A missing old file is skipped, so a database with only some companion files moves
            // just the ones it has.
            if (oldFile.exists()) {
                if (newFile.exists()) {
                    LogFactory.get().warning(WorkDatabasePaths.TAG, "Over-writing contents of $newFile")
                }
                // A failed rename is only logged and leaves the old file where it was; the
                // remaining pairs are still tried.
                val succeeded = oldFile.renameTo(newFile)
                if (succeeded) {
                    LogFactory.get().debug(WorkDatabasePaths.TAG, "Migrated ${oldFile}to $newFile")
                } else {
                    LogFactory.get().debug(WorkDatabasePaths.TAG, "Renaming $oldFile to $newFile failed")
                }
            }
        }
    }
}
