/*
 * Runs as a WorkManager job that downloads stage image URLs and mirrors them into the local stage
 * image table. doWork registers the worker with the application. Then, on the IO dispatcher, it
 * builds the stage set from the stage cache plus two fixed stages and fetches images for their
 * ids. Each returned stage becomes baby, body and size records, which are diffed against every
 * stored row: unmatched stored rows are deleted and unmatched incoming records are inserted. Only
 * a Success result makes the work succeed; NotModified, NoData and errors all report failure.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import images.ImageNameProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.graphql.ImagesService
import com.fenvetix.pregbaby.api.model.stagedetails.UserStageImages
import stages.StageCache
import database.AppDao
import logging.StageImagesLogger
import results.StageImagesResult
import types.ImageType
import entities.StageImage
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserStageImagesDownloadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Nothing shown here sets these lateinit fields; they must be injected before syncStageImages
     * reads them, or the first access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var service: ImagesService

    @Inject
    lateinit var appDao: AppDao

    // Stages that are always requested in addition to the cached ones
    private val stages = listOf(StageInfo(140, "preg40"), StageInfo(141, "preg41"))

    override suspend fun doWork(): Result {
        PregBabyApplication.getInstance().registerWorker(this)
        // Every non-success path returns failure rather than retry, so WorkManager does not
        // reschedule the job.
        val success = withContext(Dispatchers.IO) {
            syncStageImages()
        }
        return if (success) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    private suspend fun syncStageImages(): Boolean {
        val stagesToDownload = getStagesToDownload()
        if (stagesToDownload.isEmpty()) {
            return false
        }
        when (val result = fetchStageImages(stagesToDownload)) {
            is StageImagesResult.NotModified -> return false
            is StageImagesResult.NoData -> return false
            is StageImagesResult.Success -> {
                // Returns true even when items is empty, since handleStageImages then returns
                // early without touching the database.
                handleStageImages(result.items)
                return true
            }
            is StageImagesResult.Error -> {
                StageImagesLogger.error(TAG, result.cause) {
                    "While downloading stage images: ${result.message}"
                }
                return false
            }
        }
    }

    private suspend fun handleStageImages(items: List<UserStageImages>) {
        StageImagesLogger.debug(TAG) { "handleStageImages: ${items.size} stages" }
        if (items.isEmpty()) return
        // Flattens every stage into its records: one baby, one body and one per size image, so a
        // stage with three size images gives five records.
        val inImages = mutableListOf<StageImage>().apply {
            items.forEach { addAll(it.toImageRecords()) }
        }
        val storedImages = appDao.stageImageDao().getAll()
        // This is a mutable copy because matched records are removed from it; what remains
        // afterwards is only the records not yet stored.
        val dbImages = inImages.toMutableList()

        // Stored images without a matching incoming record are deleted;
        // matched ones are dropped from the list of records to insert
        val toDelete = mutableListOf<StageImage>()
        // Diff on a key of imageSet, stageName, themeId, type, isDefault and url.
        // Each stored row consumes at most one incoming match. With two stored copies of one key
        // and one incoming record, the first copy is kept and the second is deleted.
        storedImages.forEach { image ->
            val idx = dbImages.indexOfRecord(image)
            if (idx < 0) {
                toDelete += image
            } else {
                dbImages.removeAt(idx)
            }
        }

        if (toDelete.isNotEmpty()) {
            val numDeleted = appDao.stageImageDao().delete(toDelete)
            StageImagesLogger.debug(TAG) {
                "\t- deleted $numDeleted / ${toDelete.size} images"
            }
        } else {
            StageImagesLogger.info(TAG) { "\t- nothing to delete" }
        }

        if (dbImages.isNotEmpty()) {
            val numInserted = appDao.stageImageDao().insert(dbImages)
            StageImagesLogger.debug(TAG) {
                "\t- inserted $numInserted / ${dbImages.size} records"
            }
        } else {
            StageImagesLogger.info(TAG) { "\t- nothing to insert" }
        }
    }

    /**
     * Linear search, so the whole diff costs about stored times incoming comparisons; returns -1
     * when nothing matches.
     */
    private fun List<StageImage>.indexOfRecord(image: StageImage): Int {
        if (isEmpty()) return -1
        return indexOfFirst {
            it.imageSet == image.imageSet &&
                    it.stageName == image.stageName &&
                    it.themeId == image.themeId &&
                    it.type == image.type &&
                    it.isDefault == image.isDefault &&
                    it.url == image.url
        }
    }

    private suspend fun fetchStageImages(stagesToDownload: Set<StageInfo>): StageImagesResult {
        return try {
            // Only the ids are sent; stage names are used just for logging.
            service.fetchImages(stagesToDownload.map { it.id })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            StageImagesResult.Error(type = StageImagesResult.Error.ErrorType.General, cause = e)
        }
    }

    private fun UserStageImages.toImageRecords(): List<StageImage> {
        // Resolved once per stage, so all records of that stage share one image set. If the
        // resolved name changes, every stored row mismatches and is replaced on the next run.
        val imageSet = ImageNameProvider.resolveName(applicationContext)
        return buildList {
            // Baby and body records carry an empty theme id and isDefault false; only size records
            // take a theme from the response.
            add(
                StageImage(
                    imageSet = imageSet,
                    stageName = this@toImageRecords.stageName,
                    type = ImageType.Baby,
                    themeId = "",
                    isDefault = false,
                    url = this@toImageRecords.babyImage
                )
            )
            add(
                StageImage(
                    imageSet = imageSet,
                    stageName = this@toImageRecords.stageName,
                    type = ImageType.Body,
                    themeId = "",
                    isDefault = false,
                    url = this@toImageRecords.bodyImage
                )
            )
            this@toImageRecords.sizeImages.forEach {
                add(
                    StageImage(
                        imageSet = imageSet,
                        stageName = this@toImageRecords.stageName,
                        type = ImageType.Size,
                        themeId = it.themeId,
                        isDefault = it.isDefaultTheme,
                        url = it.url
                    )
                )
            }
        }
    }

    private fun getStagesToDownload(): Set<StageInfo> {
        // Keeps stages whose name starts with preg except preg01, then adds the two fixed stages.
        // Because StageInfo is a data class, toSet drops duplicates by id and name together: a
        // cached 140 named preg40 is counted once, but 140 under another name would appear twice.
        return StageCache.getInstance().stages
            .filter { it.name.startsWith("preg") && it.name != "preg01" }
            .map { StageInfo(it.id, it.name) }
            .plus(stages)
            .toSet()
            .also { stages ->
                StageImagesLogger.debug(TAG) {
                    val stageList = stages.map { "${it.name}(${it.id})" }
                    "download images for the following stages: $stageList"
                }
            }
    }

    private data class StageInfo(
        val id: Long,
        val name: String
    )

    companion object {
        /**
         * KEEP under the shared TAG name means a call made while this work is pending or running
         * is ignored rather than queuing a second download.
         */
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequest.Builder(UserStageImagesDownloadWorker::class.java)
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                TAG, ExistingWorkPolicy.KEEP, request
            )
        }
    }
}

/**
 * Serves both as the log tag and as the unique work name used by enqueue.
 */
private const val TAG = "StageImagesDownloadWorker"
