/*
 * A one-time WorkManager job moves the birth plan PDF, bumpie photos, the bumpie timelapse video
 * and memory photos out of shared public folders. doWork first injects the datastore, then runs
 * the four migrations in a fixed order and marks the migration done only if none of them throws.
 * The PDF step runs on any API level, while the three media steps run only on Android Q and above
 * and hand their files to MediaStoreUtils before deleting them. Any throwable is reported to
 * Crashlytics and ends the job as failed, leaving the migration unmarked.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.fenvetix.photo.MediaStoreUtils
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.BirthPreferencePdfLoader
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoPathHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import javax.inject.Inject

class ScopedStorageMigrationWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    @Inject
    lateinit var dataStore: Datastore

    /**
     * The PDF is copied over any existing target before the source is deleted, and a missing
     * source leaves both untouched.
     */
    private fun migrateBirthPlan() {
        val old = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "BirthPlan.pdf")
        val new = BirthPreferencePdfLoader.getFile(appContext)
        if (old.exists()) {
            old.copyTo(new, overwrite = true, bufferSize = DEFAULT_BUFFER_SIZE)
            old.delete()
        }
    }

    private fun migrateBumpieDirectory() {
        val directory = ToolsPhotoPathHelper.getBumpieExternalDirectory(appContext)

        if (directory.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // walk() yields the root directory itself and every nested entry top-down, and each
            // entry is saved to the MediaStore and then deleted.
            directory.walk().forEach { photo ->
                MediaStoreUtils.saveImageIntoMediaStore(
                    appContext,
                    photo.absolutePath,
                    photo.absolutePath
                )
                photo.delete()
            }
            // The directory is scanned after the deletions so the media index reflects what was
            // removed.
            MediaScannerConnection.scanFile(appContext, arrayOf(directory.toString()), null, null)
        }
    }

    private fun migrateBumpieVideo() {
        val video = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "MyBumpieTimelapse.mp4")

        // Here the scan runs before the delete, unlike the directory steps.
        if (video.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStoreUtils.saveVideoIntoMediaStore(
                appContext,
                video.absolutePath,
                video.absolutePath
            )
            MediaScannerConnection.scanFile(appContext, arrayOf(video.toString()), null, null)
            video.delete()
        }
    }

    private fun migrateMemoriesDirectory() {
        val directory = ToolsPhotoPathHelper.getMemoryExternalDirectory(appContext)

        if (directory.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            directory.walk().forEach { photo ->
                MediaStoreUtils.saveImageIntoMediaStore(
                    appContext,
                    photo.absolutePath,
                    photo.absolutePath
                )
                photo.delete()
            }
            MediaScannerConnection.scanFile(appContext, arrayOf(directory.toString()), null, null)
        }
    }

    override fun doWork(): Result {
        // Injection must come first, because dataStore is lateinit and throws if it is read before
        // being set.
        PregBabyApplication.getDaggerComponent().inject(this)

        return try {
            migrateBirthPlan()
            migrateBumpieDirectory()
            migrateBumpieVideo()
            migrateMemoriesDirectory()
            // This line is reached only after all four steps finish, so a failure leaves the
            // migration unmarked for a later run.
            dataStore.markScopedStorageMigrated()
            Result.success()
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure()
        }
    }

    companion object {
        /**
         * Each call enqueues a new request with no constraints, because enqueue is used rather
         * than a unique-work call.
         */
        fun enqueue(context: Context) {
            OneTimeWorkRequest.from(ScopedStorageMigrationWorker::class.java).apply {
                WorkManager.getInstance(context).enqueue(this)
            }
        }
    }
}
