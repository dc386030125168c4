/*
 * Moves a child's timelapse file from the path TimelapseGenerator.getOutputFile gives for the
 * child id to a file in the same folder named after a fresh UUID, then records it as a
 * TimelapseFileEntity in the repository. The entity's settings come from the bumpie timelapse
 * config in AppPreferences. If recording fails, the file is moved back. A missing source file or a
 * failed move returns success with nothing recorded, while bad input or any other exception
 * returns failure.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.UUID
import unnamed.App
import unnamed.AppPreferences
import unnamed.TimelapseFileEntity
import unnamed.TimelapseGenerator

/**
 * Moves the legacy timelapse file of a child to a uniquely named file and registers it in the
 * timelapse repository.
 */
class LegacyTimelapseMigrationWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    lateinit var timelapseRepo: TimelapseRepository
    lateinit var prefs: AppPreferences

    /**
     * Both dependencies are taken from the app component at construction, so they are set before
     * doWork runs.
     */
    init {
        val component = App.appComponent
        timelapseRepo = component.timelapseRepoProvider.get()
        prefs = component.providerC.get() as AppPreferences
    }

    override suspend fun doWork(): Result {
        val userId = inputData.getString(KEY_USER_ID).orEmpty()
        val childId = inputData.getLong(KEY_CHILD_ID, 0L)
        // A missing user id reads as empty and a missing child id reads as 0, and either one fails
        // the job before any file is touched.
        if (userId.isEmpty() || childId == 0L) return Result.failure()

        return try {
            val file = TimelapseGenerator.getOutputFile(applicationContext, childId.toString())
            if (!file.exists()) return Result.success()

            // The same UUID names the new file and becomes the entity's uuid, which ties the
            // record to its file.
            val newId = UUID.randomUUID().toString()
            var dest: File? = null
            if (file.exists()) {
                val parent = file.parentFile
                if (parent != null) {
                    dest = File(parent, TimelapseGenerator.fileName(newId))
                    if (dest.exists()) {
                        dest = File(parent, TimelapseGenerator.fileName(newId))
                    }
                    try {
                        val destPath = dest.toPath()
                        // With REPLACE_EXISTING, any file already at the target name is
                        // overwritten.
                        Files.move(file.toPath(), destPath, StandardCopyOption.REPLACE_EXISTING)
                    } catch (e: IOException) {
                        // A failed move leaves nothing to register
                        dest = null
                    }
                }
            }
            val destFile = dest ?: return Result.success()

            try {
                // This blocks until the stored config is read, and a null title becomes an empty
                // string while a null audio or caption flag becomes false.
                val user = prefs.bumpieTimelapseConfig.blockingGet()
                val entity = TimelapseFileEntity(
                    id = 0L,
                    uuid = newId,
                    userId = userId,
                    childId = childId,
                    title = user.title ?: "",
                    localFileName = destFile.name,
                    includeAudio = user.addAudio == true,
                    includeDescription = user.addCaptions == true,
                    dateCreated = System.currentTimeMillis(),
                )
                timelapseRepo.addFile(entity)
            } catch (e: Exception) {
                // Put the legacy file back so a later run can migrate it again.
                Files.move(destFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING)
                // Rethrowing hands control to the outer catch, which reports failure.
                throw e
            }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object {
        /**
         * Callers must use these keys when building the worker's input data.
         */
        const val KEY_USER_ID = "KEY_USER_ID"
        const val KEY_CHILD_ID = "KEY_CHILD_ID"
    }
}
