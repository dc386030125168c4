/*
 * Moves legacy photos into the app's private files directory and records them as new media rows in
 * the app database. doWork injects the dependencies, then migrateAll loads the profile and, for
 * each baby id and the member's own id, runs migrateMediaFiles (bumpie map entries from the
 * datastore) and then migrateMemories (rows from the old memories SQLite table). Each step renames
 * files first, inserts all its rows in one transaction, renames the files back if the insert
 * throws, and only then clears its legacy source. A failure stops the loop, and ids already
 * processed stay migrated.
 */
package com.fenvetix.pregbaby.persistence.provider

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import b4.Injector
import com.fenvetix.pregbaby.persistence.Datastore
import f6.BaseFragment
import unnamed.AppLogger
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n2.AppDatabase
import o7.PreferenceEncryptionScheme
import R2.ProfileData
import t3.MediaEntities
import t3.SyncState
import t3.fromCode

class MediaFileMigrationWorker(
    context: Context, workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    /**
     * These lateinit fields are set only by the injection call at the start of doWork, so reading
     * them before that throws.
     */
    @Inject
    lateinit var appDao: AppDatabase

    @Inject
    lateinit var profileRepo: PreferenceEncryptionScheme

    @Inject
    lateinit var datastore: Datastore

    override suspend fun doWork(): Result {
        Injector.get().inject(this)
        // File renames and SQLite queries block, so the whole migration runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                migrateAll()
                Result.success()
            } catch (e: Throwable) {
                AppLogger.e("MediaFileMigrationWorker", e) { "Cannot migrate bookmarks" }
                Result.failure()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun migrateAll() {
        // With no stored profile there is nothing to migrate, and the work still succeeds.
        val profile = profileRepo.getProfile() ?: return
        // Ids of every baby plus the member's own id
        val babyIds = profile.babies.map { it.id } + profile.id
        if (babyIds.isEmpty()) return
        // The legacy database is opened once and shared by every migrateMemories call.
        val db = DatabaseHelper.getInstance(applicationContext).writableDatabase
        // For each id, media files are migrated before memories, and an exception from either
        // aborts the remaining ids.
        for (babyId in babyIds) {
            migrateMediaFiles(profile, babyId)
            migrateMemories(profile, babyId, db)
        }
    }

    /**
     * Turns each bumpie entry whose file still exists into a MediaFile, moving the file to a
     * UUID-derived name.
     */
    private suspend fun migrateMediaFiles(profile: ProfileData, babyId: Long) {
        val map = datastore.getBumpieMap(babyId)
        // A null or empty map leaves the datastore untouched.
        if (map.isNullOrEmpty()) return
        val now = System.currentTimeMillis()
        val items = mutableListOf<MediaEntities.MediaFile>()
        // Pairs are (new location, old location), so a rollback can rename each file back.
        val moved = mutableListOf<Pair<File, File>>()
        for (bumpieEntry in map.values) {
            val filePath = bumpieEntry.filePath
            if (!filePath.isNullOrEmpty()) {
                val file = File(filePath)
                if (file.exists()) {
                    val uuid = UUID.randomUUID().toString()
                    val newName =
                        BaseFragment.FileNaming.map(uuid)
                    // getFileStreamPath resolves the name inside the app's private files
                    // directory, while the row stores only the bare name.
                    val dest = applicationContext.getFileStreamPath(newName)
                    // If the rename fails, the entry is skipped and gets no row.
                    if (file.renameTo(dest)) {
                        moved.add(dest to file)
                        items.add(
                            MediaEntities.MediaFile(
                                uuid = uuid,
                                profileId = profile.uuid,
                                babyId = babyId,
                                remoteId = null,
                                filePath = newName,
                                isBaked = true,
                                title = bumpieEntry.caption,
                                dateCreated = now,
                                dateUpdated = now,
                                syncState = SyncState.New,
                                notes = bumpieEntry.description,
                            )
                        )
                    }
                }
            }
        }
        if (items.isNotEmpty()) {
            try {
                // All inserts commit together, so a failed insert leaves no partial rows.
                appDao.withTransaction {
                    items.forEach { appDao.dao().insert(it) }
                }
            } catch (e: Throwable) {
                // The moves are undone before rethrowing, so the paths in the still-uncleared map
                // point at real files again.
                moved.forEach { (movedFile, original) -> movedFile.renameTo(original) }
                throw e
            }
        }
        // This runs even when no file was moved, so entries whose files were missing or could not
        // be renamed are dropped with the map.
        datastore.clearBumpieMap(babyId)
    }

    /**
     * Reads the old memories rows for this member and baby, moves each photo, and turns the row
     * into a Memory.
     */
    private suspend fun migrateMemories(profile: ProfileData, babyId: Long, db: SQLiteDatabase) {
        val moved = mutableListOf<Pair<File, File>>()
        val memories = db.query(
            false,
            "memories",
            arrayOf(
                "memoryPhotoPath",
                "memoryMilestone",
                "memoryDescription"
            ),
            "memberID=? AND babyID=?",
            arrayOf(profile.id.toString(), babyId.toString()),
            null, null, null, null
        )?.use { cursor ->
            mutableListOf<MediaEntities.Memory>().apply {
                // Puts the cursor before the first row, so the moveToNext loop visits every row.
                cursor.moveToPosition(-1)
                val now = System.currentTimeMillis()
                while (cursor.moveToNext()) {
                    val pathIndex =
                        cursor.getColumnIndex("memoryPhotoPath")
                    // A missing column or an empty path skips the row.
                    val filePath = if (pathIndex < 0) null else cursor.getString(pathIndex)
                    if (!filePath.isNullOrEmpty()) {
                        val file = File(filePath)
                        if (file.exists()) {
                            val uuid = UUID.randomUUID().toString()
                            val newName = BaseFragment.FileNaming.memory(
                                uuid
                            )
                            val dest = applicationContext.getFileStreamPath(newName)
                            if (file.renameTo(dest)) {
                                moved.add(dest to file)
                                val milestoneIndex = cursor.getColumnIndex(
                                    "memoryMilestone"
                                )
                                // Without the milestone column, the memory falls back to None.
                                val milestone = if (milestoneIndex < 0) {
                                    MediaEntities.Memory.Milestone.None
                                } else {
                                    MediaEntities.Memory.Milestone.fromCode(
                                        cursor.getInt(milestoneIndex)
                                    )
                                }
                                val descriptionIndex = cursor.getColumnIndex(
                                    "memoryDescription"
                                )
                                val description =
                                    if (descriptionIndex < 0 || cursor.isNull(descriptionIndex)) null
                                    else cursor.getString(descriptionIndex)
                                // The position count runs over the memories built so far, which
                                // gives each memory its index within its milestone in cursor
                                // order. For example, milestones A, B, A get positions 0, 0, 1.
                                add(
                                    MediaEntities.Memory(
                                        uuid = uuid,
                                        profileId = profile.uuid,
                                        babyId = babyId,
                                        remoteId = null,
                                        filePath = newName,
                                        isBaked = true,
                                        title = description,
                                        position = count { it.milestone == milestone },
                                        dateCreated = now,
                                        dateUpdated = now,
                                        syncState = SyncState.New,
                                        milestone = milestone,
                                    )
                                )
                            }
                        }
                    }
                }
            }.takeIf { it.isNotEmpty() }
        }
        // takeIf turns an empty list into null. So when the cursor is null or no row was usable,
        // the method returns here with no file moved and the legacy rows kept.
        if (memories.isNullOrEmpty()) return
        try {
            appDao.withTransaction {
                memories.forEach {
                    appDao.dao().insert(it)
                }
            }
        } catch (e: Throwable) {
            // This is the same rollback as for media files: the photos are restored so the legacy
            // rows still reference them.
            moved.forEach { (movedFile, original) -> movedFile.renameTo(original) }
            throw e
        }
        // Runs only after the inserts commit, and deletes every row for this member and baby,
        // including rows skipped for missing files.
        db.delete(
            "memories",
            "memberID=? AND babyID=?",
            arrayOf(profile.id.toString(), babyId.toString())
        )
    }

    companion object {
        /**
         * Schedules a single run without a unique name, so each call adds another request.
         */
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequestBuilder<MediaFileMigrationWorker>().build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
