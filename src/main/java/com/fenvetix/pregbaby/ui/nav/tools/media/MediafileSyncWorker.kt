/*
 * Keeps a user's bumpie and memory photos in step with a remote media service as a coroutine
 * WorkManager job. doWork assigns the three service fields and then runs three phases in order on
 * the IO dispatcher: reconcile brings files of pending-download records into private storage,
 * either by renaming legacy files or by downloading them; the merge sends local metadata and
 * stores the service's merged records; upload sends local image files and records the remote name
 * each one gets. All phases read and write records through the repository held in appDao, and
 * deleteLocalMedia in the companion uses that same field.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media

import com.fenvetix.database.withTransaction
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.io.BufferedInputStream
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.App
import unnamed.DaoProvider
import unnamed.AppPreferences
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import unnamed.BumpiePhoto
import unnamed.Logger
import unnamed.MediaRecord
import unnamed.MediafileSyncData
import unnamed.MediafileService
import unnamed.SyncStatus
import unnamed.MediafileType
import unnamed.MemoryAgeMonths
import unnamed.MemoryAgeNone
import unnamed.MemoryAgeYearOrMore
import unnamed.MemoryPhoto
import unnamed.BranchEventRow
import unnamed.memoryAgeToMonths

class MediafileSyncWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * Assigned at the start of doWork before any phase runs; reading these fields earlier throws
     * UninitializedPropertyAccessException, including through deleteLocalMedia.
     */
    lateinit var service: MediafileService

    lateinit var appDao: DaoProvider

    lateinit var prefs: AppPreferences

    override suspend fun doWork(): Result {
        val component = App.appComponent
        service = component.mediafileServiceProvider.get()
        appDao = component.appDaoProvider.get() as DaoProvider
        prefs = component.providerC.get() as AppPreferences
        // Null when the input is missing or does not exactly match an enum constant name, for
        // example "bumpie" against Bumpie; it only affects the order in which pending files are
        // fetched.
        val syncType =
            inputData.getString("INPUT.sync_type")?.let { type ->
                MediafileType.entries.firstOrNull { it.name == type }
            }
        // The default -1, or any negative value, becomes null, meaning no child is preferred when
        // ordering downloads.
        val childId = inputData.getLong("INPUT.child_id", -1).let { if (it >= 0) it else null }
        val userId = inputData.getString("INPUT.user_id")
        // Without a user id no repository query or network call is made and the work reports
        // failure.
        if (userId.isNullOrEmpty()) {
            Logger.info(TAG) { "No userId found. Skipping media sync." }
            return Result.failure()
        } else {
            Logger.debug(TAG, null) { "Sync Media $userId" }
            return withContext(Dispatchers.IO) {
                // An exception escaping any phase is logged and turns the result into failure. The
                // merge runs before upload, so a remote image name obtained by an upload in this
                // run is stored locally but is sent to the service only by a later merge.
                runCatching {
                    reconcileMediafiles(userId, syncType, childId)
                    syncMediafileRecords(userId)

                    // Upload any photos we have available locally
                    uploadPhoto(userId)
                    Result.success()
                }.onFailure { Logger.error(TAG, it) { "Error syncing media" } }
                    .getOrDefault(Result.failure())
            }
        }
    }

    // Merges local media metadata with the Web Portal and stores the merged records locally
    private suspend fun syncMediafileRecords(userId: String) {
        Logger.debug(TAG, null) { "Syncing mediafile records" }
        // Local record ids keyed by media UUID
        val localIds = appDao.mediafileRepository().getIdsByUuid(userId)
        // Gather local media: meta-data for all local images
        val localMedia = appDao.mediafileRepository().getMedia(userId)

        Logger.debug(TAG, null) { "Local Media: $localMedia" }

        // build service merge to be sent to Web Portal
        val lastRun = prefs.mediaFileLastSyncTimestamp.get { userId }
        val mergeRequest = MediafileSyncData(
            lastRun,
            localMedia.map {
                // The numeric time unit is the week for a bumpie and the milestone converted to
                // months for a memory, and the type strings are the same ones parsed back from the
                // response below.
                MediafileSyncData.Item(
                    it.uuid,
                    it.userId,
                    it.childId,
                    it.remoteImageName,
                    when (it) {
                        is BumpiePhoto -> it.week
                        is MemoryPhoto -> memoryAgeToMonths(it.milestone)
                    },
                    it.description,
                    when (it) {
                        is BumpiePhoto -> "bumpie"
                        is MemoryPhoto -> "memory"
                    },
                    sortId = it.sortOrder,
                    createdAt = it.dateCreated,
                    updatedAt = it.dateUpdated,
                    deleted = it.syncStatus == SyncStatus.Deleted
                )
            }
        )
        // A failed or null merge returns early, so no local record changes and the stored
        // timestamp is not advanced. Cancellation is rethrown so the coroutine still stops.
        val mediaSyncMerge = try {
            service.merge(mergeRequest)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.error(TAG, e) { "Error merging media" }
            null
        } ?: return

        // Local records not marked for deletion are now synced
        val syncedLocalMedia = localMedia.map {
            // Deleted records are passed through unchanged so the write loop below removes them
            // instead of upserting them.
            if (it.syncStatus != SyncStatus.Deleted) {
                when (it) {
                    is BumpiePhoto -> it.copy(syncStatus = SyncStatus.Synced)
                    is MemoryPhoto -> it.copy(syncStatus = SyncStatus.Synced)
                }
            } else {
                it
            }
        }

        // Bring in any records from the Web Portal that we may not have locally
        val downloadedRecords = (mediaSyncMerge.payload
            ?.mapNotNull {
                // An entry is dropped when it is null, has no identifier, or lacks member id,
                // child id, file URL or either timestamp; a bumpie without a time unit is also
                // dropped, while a memory without one is treated as 0.
                if (it == null) null
                else {
                    val mediaUuid = it.identifier ?: return@mapNotNull null
                    val deleted = it.deleted == true
                    val status = if (deleted) SyncStatus.Deleted else SyncStatus.Synced
                    val mediaType = it.mediaType
                    if (mediaType == "bumpie") {
                        // The local file name is derived from the UUID, so "abc" becomes
                        // "bumpie_abc.jpg"; the argument after the name is whether that file
                        // already exists in the app's private files.
                        val imgUrl = "bumpie_$mediaUuid.jpg"
                        BumpiePhoto(
                            localIds[mediaUuid] ?: 0L,
                            mediaUuid,
                            it.memberId ?: return@mapNotNull null,
                            it.childId ?: return@mapNotNull null,
                            it.mediaFileUrl ?: return@mapNotNull null,
                            imgUrl,
                            // does this image exist in local dir
                            applicationContext.getFileStreamPath(imgUrl)?.exists() ?: false,
                            it.description,
                            it.sortId ?: 0,
                            it.createdAt ?: return@mapNotNull null,
                            it.updatedAt ?: return@mapNotNull null,
                            status,
                            it.timeUnit ?: return@mapNotNull null
                        )
                    } else if (mediaType == "memory") {
                        val imgUrl = "memory_$mediaUuid.jpg"
                        MemoryPhoto(
                            localIds[mediaUuid] ?: 0L,
                            mediaUuid,
                            it.memberId ?: return@mapNotNull null,
                            it.childId ?: return@mapNotNull null,
                            it.mediaFileUrl ?: return@mapNotNull null,
                            imgUrl,
                            applicationContext.getFileStreamPath(imgUrl)?.exists()
                                ?: false,
                            it.description,
                            it.sortId ?: 0,
                            it.createdAt ?: return@mapNotNull null,
                            it.updatedAt ?: return@mapNotNull null,
                            status,
                            (it.timeUnit ?: 0).let { months ->
                                when {
                                    // Months map to a milestone: -2 or 0 give MemoryAgeNone, 5
                                    // gives MemoryAgeMonths(5), and 12 or more give
                                    // MemoryAgeYearOrMore.
                                    months <= 0 -> MemoryAgeNone
                                    months in 1..11 -> MemoryAgeMonths(months)
                                    else -> MemoryAgeYearOrMore
                                }
                            }
                        )
                    } else {
                        Logger.error(TAG, null) { "Unhandled media type: $mediaType ($it)" }
                        null
                    }
                }
            } ?: listOf())
        Logger.debug(TAG, null) { "Downloaded records: $downloadedRecords" }

        // Local records come first and downloaded ones after, so when a UUID appears in both lists
        // the downloaded version is written last.
        val records = syncedLocalMedia + downloadedRecords
        if (records.isNotEmpty()) {
            // All deletions and upserts happen in one transaction; a deleted record loses both its
            // row and its local image file.
            appDao.withTransaction {
                records.forEach { record ->
                    if (record.syncStatus == SyncStatus.Deleted) {
                        deleteLocalMedia(this@MediafileSyncWorker, record)
                    } else {
                        appDao.mediafileRepository().dao.upsert(listOf(record))
                    }
                }
            }
        }

        // Save `last` updated successful
        mediaSyncMerge.timestamp?.let {
            prefs.mediaFileLastSyncTimestamp.store(it) { userId }
        }
    }

    /**
     * Downloads the file of a record into the app's private files.
     * Returns false when the URL is missing or the download fails.
     */
    private suspend fun downloadMediafile(context: Context, record: BranchEventRow): Boolean {
        // A record without a download URL cannot be fetched, so it stays pending. The file service
        // serves a record's image by its remote image name.
        val url = record.remoteImageName
        // Returning false leaves the record's pending-download flag set, so it is tried again on
        // the next run.
        if (url.isNullOrEmpty()) {
            Logger.info(TAG) { "Empty URL for ${record.uuid}" }
            return false
        }
        // A null result from the service counts as a failed download.
        val result = service.download(url)
        result?.let {
            try {
                // Wraps the stream in a buffer only when it is not already buffered.
                val inputStream = if (it is BufferedInputStream) it else it.buffered()
                // Writes to the record's local image name in private mode, replacing any file
                // already there with that name.
                inputStream.use { inr ->
                    context.openFileOutput(record.localImageName, Context.MODE_PRIVATE)
                        ?.buffered()
                        ?.use { stream ->
                            inr.copyTo(stream)
                        }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.warn(TAG, e) { "Mediafile download error (${record.remoteImageName})" }
                return false
            }
        }
        // True only when a stream was returned and copying it threw no exception.
        return result != null
    }

    // Brings the files of pending records into local storage, renaming legacy files or downloading
    private suspend fun reconcileMediafiles(userId: String, type: MediafileType?, childId: Long?) {
        Logger.debug(TAG, null) { "Reconciling mediafiles" }
        Logger.debug(TAG, null) { "Reconcile type: $type, childId: $childId" }
        // Only records still flagged as pending download are considered; with none, no files are
        // listed and no progress is reported.
        val remoteMedia = appDao.mediafileRepository().getPendingDownloads(userId)

        if (remoteMedia.isEmpty()) return

        val context = applicationContext
        // A null file list is treated as no local files.
        val localFiles = context.fileList()?.toList() ?: emptyList()

        // Bumpie or Memory photos still stored under their legacy names
        val hasLegacyFiles = localFiles.any {
            // Checked once for the whole run: if no file has a legacy prefix, no record tries a
            // rename and each one goes straight to download.
            it.startsWith("bumpiephoto_") || it.startsWith("baby_photo_")
        }

        // Skip files already present; records of the requested child and type come first
        val mediaForFetchMetaData = remoteMedia
            .filter { !localFiles.contains(it.localImageName) }
            .sortedWith { first, second ->
                compareValuesBy(first, second, { it.childId != childId }, { it.type != type })
            }

        Logger.debug(TAG, null) { "Fetch files, legacy files($hasLegacyFiles) media:$mediaForFetchMetaData" }

        mediaForFetchMetaData.forEachIndexed { index, record ->
            Logger.debug(TAG, null) { "Processing media #$index" }
            // Progress is 1-based: the third of five records reports current 3 and max 5.
            setProgress(
                workDataOf(
                    "DATA.current_progress" to index + 1,
                    "DATA.max_progress" to mediaForFetchMetaData.size
                )
            )

            // Legacy files are renamed to the record's local file name
            val updated = if (hasLegacyFiles) {
                when (record.type) {
                    MediafileType.Bumpie -> {
                        // The legacy name is built from child id and week, so child 4 at week 12
                        // looks for "bumpiephoto_4_week_12_flag.jpg".
                        val legacyFile = context.getFileStreamPath(
                            "bumpiephoto_" + record.childId + "_week_" + record.timeUnit + "_flag.jpg"
                        )
                        if (legacyFile.exists()) {
                            Logger.debug(TAG, null) { "Found Bumpie ${record.uuid}" }
                            legacyFile.renameTo(context.getFileStreamPath(record.localImageName))
                        } else {
                            Logger.debug(TAG, null) { "Bumpie ${record.uuid} not found" }
                            false
                        }
                    }
                    MediafileType.Memory -> {
                        // The legacy path of a memory photo is read from the bumpie_memories table
                        // by child id, media type and UUID; a failing query is logged and treated
                        // as not found.
                        val database = DatabaseHelper.getInstance(context).readableDatabase
                        // Get LOCAL file name, referenced by UUID
                        val cursor = try {
                            database.query(
                                "bumpie_memories",
                                arrayOf("localPhotoPath"),
                                "childId=? AND mediaType=? AND UUID=?",
                                arrayOf(
                                    record.childId.toString(),
                                    "memory",
                                    record.uuid
                                ),
                                null,
                                null,
                                null,
                                null
                            )
                        } catch (e: Throwable) {
                            Logger.error(TAG, e) { "Memory lookup failed" }
                            null
                        }
                        if (cursor == null) {
                            false
                        } else {
                            // Only the first matching row is used; a null or empty path gives no
                            // file.
                            val imgRef = cursor.use {
                                if (it.moveToFirst()) return@use if (it.isNull(0)) {
                                    null
                                } else it.getString(0).let { path ->
                                    if (path != null && path.isNotEmpty()) File(path) else null
                                }
                                return@use null
                            }
                            if (imgRef != null && imgRef.exists()) {
                                Logger.debug(TAG, null) { "Found Memory ${record.uuid}" }
                                // renameTo returns false when the move fails, and the record then
                                // falls through to a download attempt.
                                imgRef.renameTo(
                                    context.getFileStreamPath(record.localImageName)
                                )
                            } else {
                                Logger.debug(TAG, null) { "Memory not found: ${record.uuid}" }
                                false
                            }
                        }
                    }
                }
            } else {
                false
            }

            // A successful rename clears the pending flag without any download; if both rename and
            // download fail, the flag stays set.
            if (updated) {
                appDao.mediafileRepository().dao.clearPendingDownload(record.id)
                Logger.debug(TAG, null) { "Renamed media #$index" }
            } else if (downloadMediafile(context, record)) {
                appDao.mediafileRepository().dao.clearPendingDownload(record.id)
                Logger.debug(TAG, null) { "Downloaded media #$index" }
            }
        }
    }

    // Uploads local photo files and stores the remote image name they got
    private suspend fun uploadPhoto(userId: String) {
        Logger.debug(TAG, null) { "Uploading photos" }
        // Each record returned here is handled on its own, so a failure on one does not stop the
        // others.
        val localMedia = appDao.mediafileRepository().getMediaToUpload(userId)
        Logger.debug(TAG, null) { "Media to upload: $localMedia" }
        for (photoMediafile in localMedia) {
            val imgName = photoMediafile.localImageName
            if (imgName.isEmpty()) {
                Logger.info(TAG) { "Image path empty $photoMediafile" }
                continue
            }

            val imageFile = applicationContext.getFileStreamPath(imgName)
            // A record whose image file is missing is deleted from the local database only;
            // nothing is sent to the service.
            if (!imageFile.exists()) {
                Logger.info(TAG) { "Image file not found" }
                appDao.mediafileRepository().dao.delete(listOf(photoMediafile))
                continue
            }

            // The file is sent as a multipart part named "file" with an image/jpeg type and the
            // file's own name.
            val uploadedUUID = try {
                val mediaImageBody =
                    imageFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
                val imageName =
                    MultipartBody.Part.createFormData(
                        "file",
                        imageFile.name,
                        mediaImageBody
                    )
                val upload = service.upload(imageName)
                // The path of the first returned file becomes the record's remote image name.
                upload?.payload?.firstOrNull()?.path
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.warn(TAG, e) { "Error uploading $photoMediafile" }
                null
            }
            // A null or empty path leaves the record unchanged and only logs a warning.
            if (!uploadedUUID.isNullOrEmpty()) {
                appDao.mediafileRepository().dao.update(
                    listOf(
                        when (photoMediafile) {
                            is BumpiePhoto -> photoMediafile.copy(remoteImageName = uploadedUUID)
                            is MemoryPhoto -> photoMediafile.copy(remoteImageName = uploadedUUID)
                        }
                    )
                )
                Logger.debug(TAG, null) { "Uploaded $photoMediafile" }
            } else {
                Logger.warn(TAG, RuntimeException()) { "Failed to upload $photoMediafile" }
            }
        }
    }

    companion object {
        private const val TAG = "MediafileSyncWorker"

        /**
         * Requires that worker has already run doWork so appDao is assigned. A record with id 0 or
         * below has no stored row, so only its file is removed; an empty file name skips file
         * deletion, and deleteFile returns false when no such file exists.
         */
        suspend fun deleteLocalMedia(worker: MediafileSyncWorker, mediaFile: MediaRecord) {
            // Pull record from local DB
            if (mediaFile.id > 0) {
                Logger.debug(TAG, null) { "Deleting $mediaFile" }
                worker.appDao.mediafileRepository().dao.delete(listOf(mediaFile))
            }
            val fileName = mediaFile.localImageName
            if (fileName.isEmpty()) return
            val deleted = worker.applicationContext.deleteFile(fileName)
            Logger.debug(TAG, null) { "Deleting local $fileName: $deleted" }
        }
    }
}
