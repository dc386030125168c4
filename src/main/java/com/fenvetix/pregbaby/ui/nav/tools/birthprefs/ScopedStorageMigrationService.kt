/*
 * Moves files that earlier builds kept in shared external storage into their current homes, as
 * background job work. onHandleWork injects dependencies, then runs four migration steps in a
 * fixed order inside one runCatching. An exception in any step skips the remaining steps and the
 * completion flag, and is reported to Crashlytics. The bumpie, timelapse and memories steps act
 * only on Android 10 (Q) and later.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs

import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.persistence.DataStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import files.BirthPreferencesFiles
import gallery.MediaGalleryExporter
import java.io.File
import javax.inject.Inject
import jobs.BaseJobIntentService
import storage.AppStorageDirs

class ScopedStorageMigrationService : BaseJobIntentService() {
  @Inject
  lateinit var dataStore: DataStore

  override fun onHandleWork(intent: Intent) {
    // Must run before dataStore is read below; the lateinit property is unset until then.
    PregBabyApplication.getAppComponent().inject(this)
    runCatching {
      migrateBirthPlanPdf()
      migrateBumpieFiles()
      migrateTimelapseVideo()
      migrateMemoriesFiles()
      // Reached only if all four steps return without throwing, so a failed run leaves the
      // migration unmarked.
      dataStore.markScopedStorageMigrated()
    }.onFailure {
      FirebaseCrashlytics.getInstance().recordException(it)
    }
  }

  private fun migrateBirthPlanPdf() {
    //Move BirthPlan.pdf
    @Suppress("DEPRECATION")
    val oldBirthPlanFile =
      File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "BirthPlan.pdf")

    val newBirthPlanFile = BirthPreferencesFiles.getBirthPreferencesFile(this)

    if (oldBirthPlanFile.exists()) {
      // Overwrite is true, so an existing file at the new path is replaced; the delete runs only
      // after copyTo returns, since a failed copy throws first.
      oldBirthPlanFile.copyTo(newBirthPlanFile, true)
      oldBirthPlanFile.delete()
    }
  }

  private fun migrateBumpieFiles() {
    // Move Bumpie files
    val bumpieFolder = AppStorageDirs.getBumpieExternalDirectory(this)
    if (bumpieFolder.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // walk() is top-down and yields the folder itself and any subfolders as well as the files.
      val files = bumpieFolder.walk()

      files.forEach { file ->
        MediaGalleryExporter.exportFile(this, file.absolutePath, file.absolutePath)
        file.delete()
      }

      // Scans the folder path after its entries have been exported and deleted.
      @Suppress("DEPRECATION")
      MediaScannerConnection.scanFile(this, arrayOf(bumpieFolder.toString()), null, null)
    }
  }

  private fun migrateTimelapseVideo() {
    // Move time lapse video
    @Suppress("DEPRECATION")
    val oldTimeLapseFile =
      File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
        "MyBumpieTimelapse.mp4")

    if (oldTimeLapseFile.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      MediaGalleryExporter.exportVideo(this, oldTimeLapseFile.absolutePath, oldTimeLapseFile.absolutePath)

      @Suppress("DEPRECATION")
      MediaScannerConnection.scanFile(this, arrayOf(oldTimeLapseFile.toString()), null, null)
      // The original is deleted only after the export and scan calls return.
      oldTimeLapseFile.delete()
    }
  }

  private fun migrateMemoriesFiles() {
    // Move memories files
    val memoriesFolder = AppStorageDirs.getMemoriesExternalDirectory(this)
    // Follows the same export, delete and scan sequence as the bumpie folder.
    if (memoriesFolder.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      val files = memoriesFolder.walk()
      files.forEach { file ->
        MediaGalleryExporter.exportFile(this, file.absolutePath, file.absolutePath)
        file.delete()
      }

      @Suppress("DEPRECATION")
      MediaScannerConnection.scanFile(this, arrayOf(memoriesFolder.toString()), null, null)
    }
  }

  companion object
}
