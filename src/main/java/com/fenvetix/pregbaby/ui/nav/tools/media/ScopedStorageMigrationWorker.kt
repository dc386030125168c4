package com.fenvetix.pregbaby.ui.nav.tools.media

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvetix.photo.MediaStoreUtils
import com.fenvetix.pregnancytracker.R
import java.io.File
import javax.inject.Inject
import unnamed.App
import unnamed.AppPreferences
import unnamed.Logger

class ScopedStorageMigrationWorker internal constructor(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    private val appContext: Context = context

    @Inject
    lateinit var prefs: AppPreferences

    override fun doWork(): Result {
        App.appComponent.inject(this)

        // The first step that throws stops every later step and fails the work, which is not
        // retried. Files already moved stay moved, and the completion flag stays unset.
        try {
            migrateBirthPlan()
            migrateBumpies()
            migrateTimelapseVideo()
            migrateMemories()

            // Set only after all four steps complete without throwing.
            prefs.isScopedStorageMigrationCompleted.persist(true)

            return Result.success()
        } catch (t: Throwable) {
            Logger.error(TAG, t) { "Scoped storage migration failed" }
            return Result.failure()
        }
    }

    /**
     * Unlike the media steps, this runs on every API level.
     */
    fun migrateBirthPlan() {
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        val sourceFile = File(storageDir, "BirthPlan.pdf")
        val targetDir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        targetDir?.mkdirs()
        val destinationFile = File(targetDir, "BirthPlan.pdf")

        if (!sourceFile.exists()) {
            return
        }

        // The copy comes before the delete, so a failed copy throws and leaves the source in
        // place. An existing destination file is replaced.
        sourceFile.copyTo(destinationFile, overwrite = true)
        sourceFile.delete()
    }

    fun migrateBumpies() {
        val appName = appContext.resources.getString(R.string.app_name)
        val toolName = appContext.resources.getString(R.string.tool_item__name__bumpie)
        val bumpiesFolderName = "$appName $toolName"
        val publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path
        // For example, Pictures/Bumpies/"<app_name> <bumpie tool name>".
        val bumpiesFolder = File("$publicDir/Bumpies/$bumpiesFolderName")

        // Media is moved only on API 29+, and only when the old folder exists.
        if (!bumpiesFolder.exists() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Either we don't have any photos in old location or we're on API < 29, so ScopedStorage doesn't apply
            return
        }

        // walk() visits the folder, its subfolders and their files, top-down. Each entry is
        // inserted into MediaStore and then deleted from public storage.
        bumpiesFolder.walk().forEach { file ->
            MediaStoreUtils.saveImageIntoMediaStore(appContext, file.absolutePath, file.absolutePath)
            // Remove file on the public storage here
            file.delete()
        }
        // Scan folder to inform MediaStore about file deletion on the public storage
        MediaScannerConnection.scanFile(appContext, arrayOf(bumpiesFolder.toString()), null, null)
    }

    fun migrateTimelapseVideo() {
        val publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        val videoFile = File(publicDir, BUMPIE_TIMELAPSE_FILE_NAME)

        // The timelapse is one fixed file in Movies, and it is skipped below API 29.
        if (!videoFile.exists() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Either we don't have timelapse video in old location or we're on API < 29, so ScopedStorage doesn't apply
            return
        }

        MediaStoreUtils.saveVideoIntoMediaStore(appContext, videoFile.absolutePath, videoFile.absolutePath)
        // Scan the file to inform MediaStore about its deletion from the public storage
        MediaScannerConnection.scanFile(appContext, arrayOf(videoFile.toString()), null, null)
        // Remove file on the public storage here
        videoFile.delete()
    }

    fun migrateMemories() {
        // Unlike Bumpies, this folder sits directly under Pictures, as "<app_name> <memories tool
        // name>".
        val imageRoot = appContext.resources.getString(R.string.app_name) +
                " " +
                appContext.resources.getString(R.string.tool_item__name__memories)
        val memoriesFolder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path, imageRoot
        )

        if (!memoriesFolder.exists() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Either we don't have any photos in old location or we're on API < 29, so ScopedStorage doesn't apply
            return
        }

        memoriesFolder.walk().forEach { file ->
            MediaStoreUtils.saveImageIntoMediaStore(appContext, file.absolutePath, file.absolutePath)
            // Remove file on the public storage here
            file.delete()
        }
        // Scan folder to inform MediaStore about file deletion on the public storage
        MediaScannerConnection.scanFile(appContext, arrayOf(memoriesFolder.toString()), null, null)
    }

    companion object {

        private const val TAG = "ScopedStorageMigration"

        private const val BUMPIE_TIMELAPSE_FILE_NAME = "MyBumpieTimelapse.mp4"

    }

}
